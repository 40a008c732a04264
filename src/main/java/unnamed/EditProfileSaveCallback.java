/*
 * Handles the server's reply to a profile update. On success it closes the dialog and reports the
 * returned user as logged in. If the user name is taken, a message is shown on the UI thread.
 */
package unnamed;

final class EditProfileSaveCallback implements ResponseCallback {
    EditProfileSaveCallback(EditProfileSaveListener listener) {
        this.saveListener = listener;   
    }

    @Override
    public final void onSuccess(Object result) {
        UserAccount user = (UserAccount)result;
        saveListener.dialog.dismiss();
        saveListener.dialog.listener.onLoggedIn(user);
        // Cleared after success as well as after failure, so EditProfileSaveListener accepts the
        // next click.
        saveListener.dialog.submitting = false;
    }

    @Override
    public final void onError(ErrorCode error) {
        if(error == ErrorCode.USERNAME_ALREADY_EXISTS) {
            // onError runs on the HTTP worker thread; the toast needs the UI thread.
            saveListener.dialog.activity.runOnUiThread(new EditProfileUsernameTakenRunnable(this));
        }
        // Errors other than USERNAME_ALREADY_EXISTS show nothing, but they still clear submitting
        // here.
        saveListener.dialog.submitting = false;
    }

    final EditProfileSaveListener saveListener;
}

/*
 * Finishes an account creation request: on success it closes the dialog and passes the new account
 * to the dialog's callback, and on a taken name it shows a toast on the UI thread.
 */
package unnamed;

import android.util.Log;

final class CreateAccountCallback extends UserCallback {
    final CreateAccountClickListener clickListener;

    CreateAccountCallback(CreateAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess(Object data) {
        UserAccount user = (UserAccount) data;

        clickListener.dialog.dismiss();
        clickListener.dialog.callback.onSuccess(user);
        clickListener.dialog.submitting = false;
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        if (errorCode == ErrorCode.USERNAME_ALREADY_EXISTS) {
            Log.d("CreateAccountDialog", "USERNAME ALREADY EXISTS");
            clickListener.dialog.activity.runOnUiThread(new UsernameTakenRunnable(this));
        }
        // Clearing the flag on every outcome lets the button submit again; error codes other than
        // a taken name end here silently.
        clickListener.dialog.submitting = false;
    }
}

/*
 * Receives the result of a password login. Success closes the progress dialog and reports the user
 * without posting to the UI thread. Errors go to PasswordLoginErrorRunnable on the UI thread,
 * which closes the progress dialog there.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

final class PasswordLoginCallback extends LoginCallback {
    PasswordLoginCallback(PasswordLoginListener listener, ProgressDialog progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void onSuccess(Object result) {
        UserAccount user = (UserAccount)result;
        Log.d("Callback", "onSuccess()");
        progress.dismiss();

        listener.dialog.listener.onLoggedIn(user);
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.d("Callback", "onError()");
        listener.dialog.activity.runOnUiThread(
                new PasswordLoginErrorRunnable(this, progress, error));
    }

    final PasswordLoginListener listener;
    private final ProgressDialog progress;
}

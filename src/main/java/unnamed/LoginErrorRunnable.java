/*
 * Runs on the UI thread after a failed token login. It closes the progress dialog. For
 * LOGIN_FAILED it shows login again if connected, and for ALREADY_LOGGED_IN it shows a confirm
 * dialog. Any other error only closes the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

final class LoginErrorRunnable implements Runnable {
    LoginErrorRunnable(FacebookTokenCallback callback, ProgressDialog progress,
            ErrorCode error) {
        this.callback = callback;
        this.progress = progress;
        this.error = error;
    }

    @Override
    public final void run() {
        progress.dismiss();

        if(error == ErrorCode.LOGIN_FAILED) {
            ConnectionChecker.showLoginIfConnected(
                    callback.clickListener.dialog.activity,
                    callback.clickListener.dialog.listener);
        }
        else if(error == ErrorCode.ALREADY_LOGGED_IN) {
            ConfirmDialog dialog = new ConfirmDialog(
                    callback.clickListener.dialog.activity,
                    "Already logged in",
                    "You are already logged in from another device");
            dialog.show();
        }
    }

    final FacebookTokenCallback callback;
    private final ProgressDialog progress;
    private final ErrorCode error;
}

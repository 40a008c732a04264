package unnamed;

import android.app.ProgressDialog;

/**
 * Runs on the UI thread after a failed password login. It closes the progress dialog. For
 * LOGIN_FAILED it shows login again if connected, and for ALREADY_LOGGED_IN it shows a confirm
 * dialog. Any other error only closes the progress dialog.
 */
final class PasswordLoginErrorRunnable implements Runnable {
    PasswordLoginErrorRunnable(PasswordLoginCallback callback, ProgressDialog progress,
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
                    callback.listener.dialog.activity,
                    callback.listener.dialog.listener);
        }
        else if(error == ErrorCode.ALREADY_LOGGED_IN) {
            ConfirmDialog dialog = new ConfirmDialog(
                    callback.listener.dialog.activity,
                    "Already logged in",
                    "You are already logged in from another device");
            dialog.show();
        }
    }

    final PasswordLoginCallback callback;
    private final ProgressDialog progress;
    private final ErrorCode error;
}

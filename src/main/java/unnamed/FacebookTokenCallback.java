/*
 * Receives the result of the token login. When the session is marked loggedIn, the profile editor
 * opens on the UI thread for that user. Otherwise the user is reported straight to the login
 * listener. Errors are logged and passed, with the progress dialog, to LoginErrorRunnable.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

final class FacebookTokenCallback extends VoidCallback {

    FacebookTokenCallback(FacebookLoginListener clickListener,
            ProgressDialog progress) {
        this.clickListener = clickListener;
        this.progress = progress;
    }

    @Override
    public final void onSuccess(Object result) {
        SessionState state = (SessionState)result;
        UserAccount user = state.user;
        // The progress dialog is closed before either branch runs.
        progress.dismiss();

        if(state.loggedIn) {
            clickListener.dialog.activity.runOnUiThread(
                    new ShowEditProfileRunnable(this, user));
        }
        else {
            clickListener.dialog.listener.onLoggedIn(state.user);
        }
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.d("UXV", "Failure on FB token login. Reason="+error);

        clickListener.dialog.activity.runOnUiThread(
                new LoginErrorRunnable(this, progress, error));
    }

    final FacebookLoginListener clickListener;
    private final ProgressDialog progress;
}

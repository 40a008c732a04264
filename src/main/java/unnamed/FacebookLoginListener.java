/*
 * Starts token login. The login dialog closes, an indeterminate, cancelable progress dialog opens,
 * and FacebookTokenCallback takes over that progress dialog until the result arrives.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

final class FacebookLoginListener implements View.OnClickListener {

    FacebookLoginListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ProgressDialog progress = ProgressDialog.show(dialog.getContext(),
                "Logging in", "Real soon now...", true, true);
        PlatformCore.loginWithFacebook(dialog.activity,
                new FacebookTokenCallback(this, progress));
    }

    final LoginDialog dialog;
}

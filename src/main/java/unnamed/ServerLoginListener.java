/*
 * Closes the login dialog and calls showCreateAccountIfConnected, with ServerLoginCallback
 * reporting the result to the dialog's listener.
 */
package unnamed;

import android.view.View;

final class ServerLoginListener implements View.OnClickListener {

    ServerLoginListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        ConnectionChecker.showCreateAccountIfConnected(dialog.activity, new ServerLoginCallback(this));
    }

    final LoginDialog dialog;
}

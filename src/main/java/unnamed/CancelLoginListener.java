/*
 * Handles the login dialog's cancel button. It closes the dialog and reports
 * LoginOutcome.CANCELLED to the dialog's listener.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class CancelLoginListener implements View.OnClickListener {

    CancelLoginListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Log.d("LoginDialog", "onCancelButtonClick");
        dialog.dismiss();
        dialog.listener.onLoginOutcome(LoginOutcome.CANCELLED);
    }

    final LoginDialog dialog;
}

package unnamed;

import android.view.View;

/**
 * Reveals the account login fields.
 */
final class ShowPanelsListener implements View.OnClickListener {
    ShowPanelsListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // UI changes have to be on the ui thread
        dialog.activity.runOnUiThread(new ShowPanelsRunnable(this));
    }

    final LoginDialog dialog;
}

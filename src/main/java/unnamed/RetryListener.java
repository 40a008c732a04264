/*
 * Action-button handler for InfoDialog. It closes the dialog, then calls
 * showCreateAccountIfConnected with InfoDialog's activity and a RetryCallback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class RetryListener implements View.OnClickListener {
    public RetryListener(InfoDialog info, Dialog dialog) {
        this.infoDialog = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ConnectionChecker.showCreateAccountIfConnected(infoDialog.activity,
                new RetryCallback(this));
    }

    private final Dialog dialog;
    final InfoDialog infoDialog;
}

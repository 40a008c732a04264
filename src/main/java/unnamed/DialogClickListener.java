package unnamed;

import android.view.View;

/**
 * Any click calls ShareDialog.reportCancel, then dismisses the dialog.
 */
final class DialogClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    DialogClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ShareDialog.reportCancel(dialog);
        dialog.dismiss();
    }
}

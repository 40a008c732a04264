package unnamed;

import android.view.View;

/**
 * Any click calls ShareDialog.access$600, then dismisses the dialog.
 */
final class DialogClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    DialogClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ShareDialog.access$600(dialog);
        dialog.dismiss();
    }
}

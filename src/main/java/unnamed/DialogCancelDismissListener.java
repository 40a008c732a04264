package unnamed;

import android.content.DialogInterface;

/**
 * Like DialogCancelListener, but also dismisses the dialog after access$600.
 */
final class DialogCancelDismissListener implements DialogInterface.OnCancelListener {
     final ShareDialog dialog;

    DialogCancelDismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ShareDialog.access$600(dialog);
        dialog.dismiss();
    }
}

/*
 * Keeps one ShareDialog and, when a cancel is delivered, hands it to the static reportCancel
 * before closing it with dismiss.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Like DialogCancelListener, but also dismisses the dialog after reportCancel.
 */
final class DialogCancelDismissListener implements DialogInterface.OnCancelListener {
     final ShareDialog dialog;

    DialogCancelDismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ShareDialog.reportCancel(dialog);
        dialog.dismiss();
    }
}

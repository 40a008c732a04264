/*
 * On each cancel event, passes the stored dialog, not the event's DialogInterface, to the static
 * reportCancel, without dismissing it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Forwards a cancel of the dialog to ShareDialog.reportCancel.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ShareDialog dialog;

    DialogCancelListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ShareDialog.reportCancel(dialog);
    }
}

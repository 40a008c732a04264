/*
 * Click listener that dismisses whichever dialog it was built with. InfoDialog's Ok button uses
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    private final Dialog dialog;
}

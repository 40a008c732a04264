/*
 * A dialog with a title, a message and up to two buttons, each of which only dismisses it. The
 * constructor sets showConfirm to true and showCancel to false, so as built onCreate shows the
 * confirm button and hides the cancel one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        this.showCancel = false;
        this.showConfirm = true;
    }

    @Override
    protected final void onCreate(Bundle state) {
        super.onCreate(state);
        this.setTitle(title);
        this.setContentView(LayoutIds.confirmDialog);
        
        TextView messageView = this.findViewById(ViewIds.confirmMessage);
        messageView.setText(message);

        // A single listener serves both buttons, because a click on either one only dismisses the
        // dialog.
        DismissClickListener dismissListener = new DismissClickListener(this);

        Button button = this.findViewById(ViewIds.confirmButton); 
        // A hidden button is set to GONE, so it takes up no layout space.
        if(!this.showConfirm) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setText(StringIds.confirmLabel);
            button.setOnClickListener(dismissListener);
        }
        // The same local is reused for the second button.
        button = this.findViewById(ViewIds.confirmCancelButton); 
        if(!this.showCancel) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setText(StringIds.cancelLabel);
            button.setOnClickListener(dismissListener);
        }
        
    }

    private final String title;
    private final String message;
    private final boolean showCancel;
    private final boolean showConfirm;
}

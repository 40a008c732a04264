/*
 * Shows a titled text with an Ok button that dismisses it. An action button is wired to
 * RetryListener but set to GONE, so as built only Ok is visible.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class InfoDialog extends Dialog {
    public InfoDialog(Context context, String title, String text) {
        super(context);
        // If the context is not an Activity, this cast throws ClassCastException. RetryListener
        // reads this activity.
        this.activity = (Activity)context;
        this.title = title;
        this.text = text;
    }

    @Override
    protected final void onCreate(Bundle state) {
        super.onCreate(state);
        this.setTitle(title);
        this.setContentView(LayoutIds.infoDialog);

        TextView textView = this.findViewById(ViewIds.infoText);
        textView.setText(text);

        DialogDismissListener cancelListener = new DialogDismissListener(this);
        // The dialog passes itself twice: once as the holder of the activity and once as the
        // dialog to dismiss.
        RetryListener retryListener = new RetryListener(this, this);

        Button button = this.findViewById(ViewIds.infoActionButton); 
        button.setText(StringIds.actionLabel);
        button.setOnClickListener(retryListener);
        button.setVisibility(View.GONE);

        button = this.findViewById(ViewIds.infoOkButton); 
        button.setText("Ok");
        button.setOnClickListener(cancelListener);
    }

    final Activity activity;
    private final String title;
    private final String text;
}

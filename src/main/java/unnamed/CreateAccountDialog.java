/*
 * Builds the account creation form, wires its submit button and asks the server for the avatar
 * list; the reply later fills the avatar pager, and the submit handler reads the chosen avatar
 * from that pager.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

/**
 * Shows the dialog that allows a user to create an account.
 */
public final class CreateAccountDialog extends Dialog {
    final ResponseCallback callback;
    final Activity activity;
    /**
     * Set while a create request is pending so repeated taps send nothing; cleared on any
     * validation failure or server answer.
     */
    boolean submitting;

    public CreateAccountDialog(Context context, ResponseCallback callback) {
        super(context);
        // The context must be an Activity; the callbacks use it to run UI work on its thread.
        this.activity = (Activity) context;
        this.callback = callback;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, where Android requires window features to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.create_account_dialog);

        Button submitButton = findViewById(ViewIds.create_account_button);
        submitButton.setOnClickListener(new CreateAccountClickListener(this));

        PlatformCore.listAvatars(new CreateAccountAvatarsCallback(this));
    }
}

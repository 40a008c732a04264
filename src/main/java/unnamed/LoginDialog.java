/*
 * Title-less login dialog with buttons for token login, revealing the account form, password
 * login, cancel and server login. Each button's listener keeps a reference to this dialog and
 * reads activity and listener from it, so results reach the LoginDialogListener given here.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

public final class LoginDialog extends Dialog {
    public LoginDialog(Context context, LoginDialogListener listener) {
        super(context);
        // If the context is not an Activity, this cast throws ClassCastException. The listeners
        // use activity for runOnUiThread, for toasts and for follow-up dialogs.
        this.activity = (Activity)context;
        this.listener = listener;
    }   
    
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The title bar is removed; that must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutIds.loginDialog);

        ImageButton facebookButton = this.findViewById(ViewIds.facebookLoginButton);
        facebookButton.setOnClickListener(new FacebookLoginListener(this)); 

        ImageButton accountButton = this.findViewById(ViewIds.accountLoginButton);
        // This button reveals the hidden account panels instead of logging in.
        accountButton.setOnClickListener(new ShowPanelsListener(this));

        Button btn = this.findViewById(ViewIds.loginButton);
        btn.setOnClickListener(new PasswordLoginListener(this));

        btn = this.findViewById(ViewIds.loginCancelButton);
        btn.setOnClickListener(new CancelLoginListener(this));

        btn = this.findViewById(ViewIds.serverLoginButton);
        btn.setOnClickListener(new ServerLoginListener(this));
    }
    
    final Activity activity;
    final LoginDialogListener listener;
}

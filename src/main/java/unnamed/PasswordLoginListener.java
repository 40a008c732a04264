/*
 * Checks the user name and password fields of the login dialog, then closes the dialog, shows a
 * progress dialog and starts the login with PasswordLoginCallback. Empty input only shows a toast
 * and leaves the dialog open for another try.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class PasswordLoginListener implements View.OnClickListener {

    PasswordLoginListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Log.d("LoginDialog", "onLoginButtonClick");

        EditText aliasBox = dialog.findViewById(ViewIds.userNameEdit);
        String userName = aliasBox.getText().toString();

        EditText passwordBox = dialog.findViewById(ViewIds.passwordEdit);
        String password = passwordBox.getText().toString();

        String errorMessage = null;
        // The name is checked first, so when both fields are empty only the name message is shown.
        // A field holding only spaces passes these checks.
        if(userName.equals("")) {
            errorMessage = "No user name given";
        }
        else if(password.equals("")) {
            errorMessage = "No password given";
        }

        if(errorMessage != null) {
            Toast.makeText(dialog.activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
        else {
            // The dialog is dismissed only after the input passes the checks.
            dialog.dismiss();

            ProgressDialog progress = ProgressDialog.show(dialog.getContext(), "Logging in",
                    "Real soon now...", true, true);
            PlatformCore.login(userName, password, new PasswordLoginCallback(this, progress));
        }
    }

    final LoginDialog dialog;
}

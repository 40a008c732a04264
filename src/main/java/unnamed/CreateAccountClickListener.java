/*
 * Validates the create-account form and sends the request: the name is checked, then the password,
 * the first failing rule is shown as a toast, and only valid input is submitted with the avatar
 * that is current in the pager.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellenia.android.uxv_gui.PagerContainer;

final class CreateAccountClickListener implements View.OnClickListener {
    final CreateAccountDialog dialog;

    CreateAccountClickListener(CreateAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's submitting flag blocks double taps while a request is pending; each early
        // return below must reset it, and CreateAccountCallback resets it when the server answers.
        if (dialog.submitting)
            return;
        dialog.submitting = true;

        String username = ((EditText) dialog.findViewById(ViewIds.username_input)).getText().toString();
        String password = ((EditText) dialog.findViewById(ViewIds.password_input)).getText().toString();

        String errorMsg = null;
        if (username.equals(""))
            errorMsg = "You must fill in a user name";
        else if (username.length() < 3) {
            errorMsg = "The user name must be longer than 2 characters";
        } else if (username.length() > 15) {
            errorMsg = "User name must be shorter than 15 characters";
        }
        if (errorMsg != null) {
            Toast.makeText(PlatformCore.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            dialog.submitting = false;
            return;
        }

        // Password rules run only once the name is valid; a 5-character password is refused and 6
        // or more is accepted.
        if (password.equals(""))
            errorMsg = "Password can not be empty";
        else if (password.length() < 6) {
            errorMsg = "Password must be at least 6 characters long";
        }
        if (errorMsg != null) {
            Toast.makeText(PlatformCore.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            dialog.submitting = false;
            return;
        }

        PagerContainer pagerContainer = dialog.findViewById(ViewIds.pager_container);
        ViewPager pager = pagerContainer.getViewPager();
        CreateAccountAvatarPagerAdapter adapter = (CreateAccountAvatarPagerAdapter) pager.getAdapter();
        // The pager's current page index is also the index into the adapter's id list, so page 0
        // picks the first listed avatar.
        String avatarId = (String) adapter.avatarIds.get(pager.getCurrentItem());

        // The email is sent as an empty string, since the form has no email field.
        PlatformCore.createAccount(username, password, "", avatarId, new CreateAccountCallback(this));
    }
}

/*
 * Dialog for setting an account's user name and avatar, shown with a temporary account. Creating
 * it asks the server for the avatar list; the save handler and the avatar reply work with this
 * dialog's fields, and showUser fills the name box and moves the pager to the account's avatar.
 * Backing out reports the temporary account to the listener as logged in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.mellenia.android.uxv_gui.PagerContainer;

/*
 * Dialog for choosing the user name and avatar of an account.
 */
public final class FacebookAliasDialog extends Dialog {
    /**
     * Reset to false each time the dialog is created.
     */
    boolean submitting;
    final Activity activity;
    final UserAccount user;
    final LoginDialogListener listener;

    public FacebookAliasDialog(Context context, UserAccount tempUser, LoginDialogListener loginDialog) {
        super(context);
        activity = (Activity)context;
        this.user = tempUser;
        this.listener = loginDialog;
    }

    /**
     * Shows the given user's name and selects the user's avatar in the pager.
     */
    static void showUser(FacebookAliasDialog dialog, UserAccount user) {
        ((EditText) dialog.findViewById(ViewIds.aliasEdit)).setText(user.getUsername());
        ViewPager pager = ((PagerContainer) dialog.findViewById(ViewIds.avatarPagerContainer)).getViewPager();
        EditProfileAvatarPagerAdapter adapter = (EditProfileAvatarPagerAdapter) pager.getAdapter();
        // Page 0 stays selected when no id matches; if several ids match, the last one wins. For
        // ids ["1","2","3"] and avatar "2", the pager moves to page 1.
        int selected = 0;
        for (int i = 0; i < adapter.avatars.size(); i++) {
            if (((String) adapter.avatars.get(i)).equals(user.getAvatarIdString())) {
                selected = i;
            }
        }
        // Passing true makes the pager scroll smoothly to the chosen page instead of jumping.
        pager.setCurrentItem(selected, true);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        dismiss();
        // Leaving without saving still signs the user in with the unchanged temporary account.
        listener.onLoggedIn(user);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, where Android requires window features to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.alias_dialog);
        submitting = false;

        final Button submit = findViewById(ViewIds.save_button);
        submit.setOnClickListener(new EditProfileSaveListener(this));

        PlatformCore.listAvatars(new EditProfileAvatarsCallback(this));
    }
}

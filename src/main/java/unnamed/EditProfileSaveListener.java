/*
 * Saves the profile editor. It reads the avatar on the current pager page and the typed alias,
 * compares both with the user's current values, and sends only the ones that changed. The dialog's
 * submitting flag blocks repeated clicks until EditProfileSaveCallback clears it.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mellenia.android.uxv_gui.PagerContainer;

import java.util.LinkedHashMap;

final class EditProfileSaveListener implements View.OnClickListener {
    EditProfileSaveListener(FacebookAliasDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A request is already in flight, so the click is ignored.
        if(dialog.submitting) {
            return;
        }
        dialog.submitting = true;
        PagerContainer pagerContainer = dialog.findViewById(ViewIds.avatarPagerContainer);
        ViewPager pager = pagerContainer.getViewPager();

        EditProfileAvatarPagerAdapter adapter = (EditProfileAvatarPagerAdapter)pager.getAdapter();
        int currentPage = pager.getCurrentItem();
        // The pager position indexes the same list the adapter was built from.
        String currentAvatarId = (String)adapter.avatars.get(currentPage);

        /* Get the alias name */
        EditText aliasBox = dialog.findViewById(ViewIds.aliasEdit);
        String userName = aliasBox.getText().toString();

        // A LinkedHashMap keeps insertion order, so the avatar key comes first. For example, same
        // avatar and a new name gives one entry, user-name.
        LinkedHashMap<String, Object> changes = new LinkedHashMap<String, Object>();
        String oldAvatarId = dialog.user.getAvatarIdString();
        String oldUserName = dialog.user.getUsername();
        if(!currentAvatarId.equals(oldAvatarId)) {
            changes.put("avatar-id", currentAvatarId);
        }
        if(!userName.equals(oldUserName)) {
            changes.put("user-name", userName);
        }
        if(!changes.isEmpty()) {
            PlatformCore.updateUserSettings(changes, new EditProfileSaveCallback(this));
        }
        else {
            // Nothing changed, so no request is sent and the current user is reported unchanged.
            dialog.dismiss();
            dialog.listener.onLoggedIn(dialog.user);
        }
    }

    final FacebookAliasDialog dialog;
}

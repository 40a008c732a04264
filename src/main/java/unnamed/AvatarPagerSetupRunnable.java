/*
 * Fills the avatar pager of the callback's dialog with the fetched avatar list, once
 * EditProfileAvatarsCallback posts this runnable to the UI thread. It then links the page
 * indicator to that same pager and asks FacebookAliasDialog to show the dialog's user.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.mellenia.android.uxv_gui.PagerContainer;
import com.mellenia.android.uxv_gui.utils.SimpleViewPagerIndicator;

import java.util.List;

final class AvatarPagerSetupRunnable implements Runnable {
    AvatarPagerSetupRunnable(EditProfileAvatarsCallback callback, List avatars) {
        this.callback = callback;
        this.avatars = avatars;
    }

    @Override
    public final void run() {
        PagerContainer pagerContainer = callback.dialog.findViewById(ViewIds.avatarPagerContainer);
        ViewPager pager = pagerContainer.getViewPager();
        // The adapter fetches each page's image only when that page is instantiated.
        pager.setAdapter(new EditProfileAvatarPagerAdapter(callback.dialog, avatars));
        // One page is kept alive on each side of the current one, and setPageMargin leaves 15
        // pixels between pages.
        pager.setOffscreenPageLimit(1);
        pager.setPageMargin(15);
        pager.setClipChildren(true);
        pagerContainer.setClipChildren(true);

        SimpleViewPagerIndicator pageIndicator = callback.dialog.findViewById(ViewIds.avatarPageIndicator);
        pageIndicator.setViewPager(pager);
        // refreshDots is called after setViewPager, once the pager already has its adapter.
        pageIndicator.refreshDots();

        FacebookAliasDialog.showUser(callback.dialog, callback.dialog.user);
    }

    final EditProfileAvatarsCallback callback;
    private final List avatars;
}

/*
 * Runs on the UI thread once the avatar id list arrives, filling the create-account dialog's pager
 * with one page per id and binding the dot indicator to it.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.mellenia.android.uxv_gui.PagerContainer;
import com.mellenia.android.uxv_gui.utils.SimpleViewPagerIndicator;

import java.util.List;

final class AvatarPagerRunnable implements Runnable {
    final CreateAccountAvatarsCallback parent;
    private final List avatarIds;

    AvatarPagerRunnable(CreateAccountAvatarsCallback parent, List avatarIds) {
        this.parent = parent;
        this.avatarIds = avatarIds;
    }

    @Override
    public final void run() {
        PagerContainer pagerContainer = parent.dialog.findViewById(ViewIds.pager_container);
        ViewPager pager = pagerContainer.getViewPager();

        // The adapter builds each page on demand; with an offscreen limit of 1, only the current
        // page and one neighbour on each side stay built.
        pager.setAdapter(new CreateAccountAvatarPagerAdapter(parent.dialog, this.avatarIds));
        pager.setOffscreenPageLimit(1);
        pager.setPageMargin(15);
        pager.setClipChildren(true);
        pagerContainer.setClipChildren(true);

        SimpleViewPagerIndicator indicator = parent.dialog.findViewById(ViewIds.pager_indicator);
        indicator.setViewPager(pager);
        // Redraws the dots now that the adapter, and so the page count, is in place.
        indicator.refreshDots();
    }
}

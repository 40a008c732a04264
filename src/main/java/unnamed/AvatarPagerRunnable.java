package unnamed;

import android.support.v4.view.ViewPager;

import com.mellenia.android.uxv_gui.PagerContainer;
import com.mellenia.android.uxv_gui.utils.SimpleViewPagerIndicator;

import java.util.List;

final class AvatarPagerRunnable implements Runnable {
    final AvatarListCallback parent;
    private final List avatarIds;

    AvatarPagerRunnable(AvatarListCallback parent, List avatarIds) {
        this.parent = parent;
        this.avatarIds = avatarIds;
    }

    @Override
    public final void run() {
        PagerContainer mPagerContainer = (PagerContainer)parent.dialog.findViewById(ViewIds.pager_container);
        ViewPager mPager = mPagerContainer.getViewPager();

        mPager.setAdapter(new CreateAccountAvatarPagerAdapter(parent.dialog, this.avatarIds));
        mPager.setOffscreenPageLimit(1);
        mPager.setPageMargin(15);
        mPager.setClipChildren(true);
        mPagerContainer.setClipChildren(true);

        SimpleViewPagerIndicator indicator = (SimpleViewPagerIndicator) parent.dialog.findViewById(ViewIds.pager_indicator);
        indicator.setViewPager(mPager);
        indicator.refreshDots();
    }
}

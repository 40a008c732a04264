package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Each page is a bare ImageView, so the page view is its own key object.
 */
final class EditProfileAvatarPagerAdapter extends PagerAdapter {
    public EditProfileAvatarPagerAdapter(FacebookAliasDialog dialog, List list) {
        this.dialog = dialog;
        this.avatars = list;
    }

    @Override
    public final void destroyItem(ViewGroup v, int position, Object obj) {
        View container = (View)obj;
        v.removeView(container);
    }

    @Override
    public final int getCount() {
        return avatars.size();
    }

    @Override
    public final boolean isViewFromObject(View v, Object obj) {
        // This works because instantiateItem returns the view itself.
        return v == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup v, int position) {
        // The image loads asynchronously. The view is added empty and filled when the bytes
        // arrive.
        ImageView iv = new ImageView(dialog.getContext());

        AvatarCache cache = PlatformCore.getStatsCache();
        cache.loadAvatar((String)avatars.get(position),
                new EditProfileAvatarImageCallback(dialog, iv));
        v.addView(iv);
        return iv;
    }

    final List avatars;
    final FacebookAliasDialog dialog;
}

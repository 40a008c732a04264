/*
 * Backs the avatar pager with one ImageView per avatar id in the list. Each page is created empty
 * and is filled when the avatar cache answers, so a page can appear before its image does.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

final class EditProfileAvatarPagerAdapter extends PagerAdapter {
    public EditProfileAvatarPagerAdapter(FacebookAliasDialog dialog, List avatars) {
        this.dialog = dialog;
        this.avatars = avatars;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View)object;
        // Removes the view added in instantiateItem, so the container does not keep pages the
        // pager has released.
        container.removeView(page);
    }

    @Override
    public final int getCount() {
        return avatars.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its ImageView, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A fresh view and a fresh cache request are made on every call, even for a position that
        // was shown before.
        ImageView imageView = new ImageView(dialog.getContext());

        AvatarCache cache = PlatformCore.getAvatarCache();
        cache.loadAvatar((String)avatars.get(position),
                new EditProfileAvatarImageCallback(dialog, imageView));
        container.addView(imageView);
        return imageView;
    }

    final List avatars;
    final FacebookAliasDialog dialog;
}

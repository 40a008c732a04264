/*
 * Pager adapter with one page per avatar id; each page is a new ImageView that is added to the
 * pager at once and filled when the avatar cache delivers the image, from memory or after a
 * download.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

final class CreateAccountAvatarPagerAdapter extends PagerAdapter {
    final CreateAccountDialog dialog;
    final List avatarIds;

    public CreateAccountAvatarPagerAdapter(CreateAccountDialog dialog, List avatarIds) {
        this.dialog = dialog;
        this.avatarIds = avatarIds;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its view, so removing the view is the only cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return avatarIds.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(dialog.getContext());
        // The cache prefixes the id with the avatars directory; the position indexes straight into
        // the id list.
        PlatformCore.getAvatarCache().loadAvatar((String) avatarIds.get(position), new CreateAccountAvatarImageCallback(dialog, imageView));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }
}

/*
 * Receives the image bytes of one avatar for a pager page and passes decoding and display to the
 * UI thread through EditProfileAvatarBitmapRunnable. A failed fetch is only logged, and the page's
 * ImageView is left without an image.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;

final class EditProfileAvatarImageCallback extends BytesCallback {
    public EditProfileAvatarImageCallback(FacebookAliasDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Object result) {
        byte[] bytes = (byte[])result;
        dialog.activity.runOnUiThread(new EditProfileAvatarBitmapRunnable(this, bytes));
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.d("FacebookAliasDialog", "Avatar fetch failed, reason=" + error);
    }

    final FacebookAliasDialog dialog;
    final ImageView imageView;
}

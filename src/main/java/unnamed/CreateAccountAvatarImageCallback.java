/*
 * Receives one avatar's bytes for a pager page and posts them to the dialog's activity thread,
 * where they are decoded into that page's ImageView; a failure is only logged and leaves the page
 * blank.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;

final class CreateAccountAvatarImageCallback extends BytesCallback {
    final CreateAccountDialog dialog;
    final ImageView imageView;

    public CreateAccountAvatarImageCallback(CreateAccountDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Object data) {
        byte[] bytes = (byte[]) data;
        dialog.activity.runOnUiThread(new CreateAccountAvatarBitmapRunnable(this, bytes));
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        Log.d("FacebookAliasDialog", "Avatar fetch failed, reason="+errorCode);
    }
}

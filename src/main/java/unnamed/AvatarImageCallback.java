package unnamed;

import android.util.Log;
import android.widget.ImageView;

final class AvatarImageCallback extends BytesCallback {
    final CreateAccountDialog dialog;
    final ImageView imageView;

    public AvatarImageCallback(CreateAccountDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Object data) {
        byte[] user = (byte[]) data;
        dialog.activity.runOnUiThread(new AvatarBitmapRunnable(this, user));
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        Log.d("FacebookAliasDialog", "Avatar fetch failed, reason="+errorCode);
    }
}

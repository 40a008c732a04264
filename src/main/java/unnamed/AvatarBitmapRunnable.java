package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class AvatarBitmapRunnable implements Runnable {
    final AvatarImageCallback parent;
    private final byte[] bytes;

    AvatarBitmapRunnable(AvatarImageCallback parent, byte[] bytes) {
        this.parent = parent;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, 200, 300);
        parent.imageView.setImageBitmap(scaled);
    }
}

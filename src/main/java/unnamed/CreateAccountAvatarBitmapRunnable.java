package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Posted to the UI thread by CreateAccountAvatarImageCallback, because the ImageView may only be
 * changed there.
 */
final class CreateAccountAvatarBitmapRunnable implements Runnable {
    final CreateAccountAvatarImageCallback parent;
    private final byte[] bytes;

    CreateAccountAvatarBitmapRunnable(CreateAccountAvatarImageCallback parent, byte[] bytes) {
        this.parent = parent;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that are no image show nothing; a smaller image is cropped to what it has.
        if (bitmap == null) {
            return;
        }
        // Keeps the top-left corner: a 500x400 image becomes 200x300.
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, Math.min(200, bitmap.getWidth()), Math.min(300, bitmap.getHeight()));
        parent.imageView.setImageBitmap(scaled);
    }
}

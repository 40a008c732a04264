package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the avatar on the UI thread and shows it in its pager page.
 */
final class EditProfileAvatarBitmapRunnable implements Runnable {
    EditProfileAvatarBitmapRunnable(EditProfileAvatarImageCallback callback, byte[] imageBytes) {
        this.callback = callback;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // decodeByteArray returns null for undecodable bytes, which then show nothing.
        Bitmap im = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (im == null) {
            return;
        }
        /* Crop to the top-left 200x300 region of the avatar image, or what a smaller one has. */
        im = Bitmap.createBitmap(im, 0, 0, Math.min(200, im.getWidth()), Math.min(300, im.getHeight()));
        callback.imageView.setImageBitmap(im); 
    }

    final EditProfileAvatarImageCallback callback;
    private final byte[] imageBytes;
}

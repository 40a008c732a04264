package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the avatar on the UI thread and shows it in its pager page.
 */
final class EditProfileAvatarBitmapRunnable implements Runnable {
    /**
     * Runs on the UI thread, posted by EditProfileAvatarImageCallback.
     */
    EditProfileAvatarBitmapRunnable(EditProfileAvatarImageCallback callback, byte[] imageBytes) {
        this.callback = callback;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // decodeByteArray returns null for undecodable bytes, which then show nothing.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            return;
        }
        /* Crop to the top-left 200x300 region of the avatar image, or what a smaller one has. */
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, Math.min(200, bitmap.getWidth()), Math.min(300, bitmap.getHeight()));
        // Example: a 640x480 image is shown as 200x300; a 120x90 one keeps 120x90.
        callback.imageView.setImageBitmap(bitmap); 
    }

    final EditProfileAvatarImageCallback callback;
    private final byte[] imageBytes;
}

/*
 * Runnable that decodes the opponent's avatar bytes and puts at most the top-left 200 by 300
 * pixels of the image into the result dialog's avatar view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

final class ThumbnailUpdater implements Runnable
{
   private final byte[] imageBytes;
   final OpponentAvatarCallback parent;

   ThumbnailUpdater(final OpponentAvatarCallback parent, final byte[] imageBytes)
   {
      this.parent = parent;
      this.imageBytes = imageBytes;
   }
   @Override
   public final void run()
   {
      // Bytes that are no image show nothing; a smaller image is cropped to what it has.
      final Bitmap bitmap = BitmapFactory.decodeByteArray(this.imageBytes, 0, this.imageBytes.length);
      // For example, a 640 by 480 image shows its 200 by 300 top-left corner, while a 150 by 100
      // image shows whole.
      if (bitmap != null)
         ((ImageView)this.parent.dialog.findViewById(ViewIds.opponentAvatar))
               .setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, Math.min(200, bitmap.getWidth()), Math.min(300, bitmap.getHeight())));
   }
}

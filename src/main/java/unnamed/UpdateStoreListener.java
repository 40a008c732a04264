/*
 * A click handler for the update dialog: it dismisses the dialog, then starts a view intent for
 * this app's store page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Closes the update dialog and opens this app's store page.
 */
final class UpdateStoreListener implements View.OnClickListener
{
   final UpdateNeededDialog owner;

   UpdateStoreListener(final UpdateNeededDialog owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onClick(final View v)
   {
      this.owner.dismiss();
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("market://details?id=" + this.owner.getContext().getPackageName()));
      this.owner.getContext().startActivity(intent);
   }
}

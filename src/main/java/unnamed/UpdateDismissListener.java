/*
 * Closes the update-needed dialog, with no other action, when its cancel button is clicked.
 */
package unnamed;

import android.view.View;

final class UpdateDismissListener implements View.OnClickListener
{
   final UpdateNeededDialog owner;

   UpdateDismissListener(final UpdateNeededDialog owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onClick(final View v)
   {
      this.owner.dismiss();
   }
}

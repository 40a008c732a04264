/*
 * Closes the install dialog, with no other action, when its cancel button is clicked.
 */
package unnamed;

import android.view.View;

final class InstallAppCancelListener implements View.OnClickListener
{
   final InstallAppDialog owner;

   InstallAppCancelListener(final InstallAppDialog owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onClick(final View v)
   {
      this.owner.dismiss();
   }
}

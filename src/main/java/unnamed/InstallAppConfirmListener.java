/*
 * Closes the install dialog, then asks the platform to open the app market with that dialog's
 * context.
 */
package unnamed;

import android.view.View;

final class InstallAppConfirmListener implements View.OnClickListener
{
   final InstallAppDialog owner;

   InstallAppConfirmListener(final InstallAppDialog owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onClick(final View v)
   {
      this.owner.dismiss();
      PlatformCore.openMarket(this.owner.getContext());
   }
}

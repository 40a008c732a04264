/*
 * Installed by the offer timer once time runs out; a click closes the offer dialog.
 */
package unnamed;

import android.view.View;

final class OfferCloseListener implements View.OnClickListener
{
   final OfferCountdownTimer owner;

   OfferCloseListener(final OfferCountdownTimer owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onClick(final View v)
   {
      this.owner.owner.dismiss();
   }
}

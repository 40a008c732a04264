/*
 * Closes the result dialog and then tells its result callback through onClose, in that order.
 */
package unnamed;

import android.view.View;

final class ResultCloseListener implements View.OnClickListener
{
   final TournamentResultDialog owner;
   
   ResultCloseListener(final TournamentResultDialog owner)
   {
      this.owner = owner;
   }

   /**
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(final View v)
   {
      this.owner.dismiss();
      this.owner.callback.onClose();
   }
}

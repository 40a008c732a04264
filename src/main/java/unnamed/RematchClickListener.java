/*
 * Stops the rematch button's blinking and joins the offered rematch by its match id, passing no
 * result callback.
 */
package unnamed;

import android.view.View;

final class RematchClickListener implements View.OnClickListener
{
   private final Match tournament;
   final RematchAnimationRunnable owner;

   RematchClickListener(final RematchAnimationRunnable owner, final Match tournament)
   {
      this.owner = owner;
      this.tournament = tournament;
   }
   @Override
   public final void onClick(final View v)
   {
      // Clearing the view's animation ends the endless fade started by the rematch runnable.
      v.clearAnimation();
      final MatchParams params = new MatchParams();
      params.setTid(this.tournament.id);
      PlatformCore.joinMatch(params, null);
   }
}

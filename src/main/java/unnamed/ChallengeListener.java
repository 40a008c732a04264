/*
 * Sends a challenge with the match's stake to the first pending player, then relabels and disables
 * the clicked button so it cannot be clicked again.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Button;

final class ChallengeListener implements View.OnClickListener
{
   final TournamentResultDialog owner;

   ChallengeListener(final TournamentResultDialog owner)
   {
      this.owner = owner;
   }

   /**
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(final View view)
   {
      // The pending list must not be empty, and the clicked view must be a Button, as it is cast
      // after the challenge is sent.
      final Player opponent = this.owner.tournament.pending.get(0);
      Log.d("TournamentResultDialog", "Challenging the opponent "+ opponent);
      final MatchParams matchParams = new MatchParams();
      matchParams.setStake(this.owner.tournament.stake);
      PlatformCore.sendChallenge(opponent, matchParams);
      
      ((Button)view).setText("Waiting...");
      ((Button)view).setEnabled(false);
   }
}

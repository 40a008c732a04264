/*
 * Ten-second timer for a match offer that shows the whole seconds left on each tick; if it runs
 * out, it tells the match the player left, shows a timeout message and turns the cancel button
 * into a Close button.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

final class OfferCountdownTimer extends CountDownTimer
{
   private final TextView countdownView;
   final TournamentOfferDialog owner;

   OfferCountdownTimer(final TournamentOfferDialog owner, final TextView countdownView)
   {
      super(10000L, 1000L);
      this.owner = owner;
      this.countdownView = countdownView;
   }
   @Override
   public final void onFinish()
   {
      Log.w("SyncedTournamentOffer", "Player didn't respond to offer");
      this.countdownView.setText("You didn't respond in time!");
      this.owner.tournament.sendLeave(1);
      final Button cancelAcceptButton = this.owner.findViewById(ViewIds.offerCancelButton);
      cancelAcceptButton.setText("Close");
      cancelAcceptButton.setOnClickListener(new OfferCloseListener(this));
   }
   @Override
   public final void onTick(final long millis)
   {
      // Rounds up, so 9500 ms left shows "10".
      this.countdownView.setText(Integer.toString((int)Math.ceil(millis / 1000.0D)));
   }
}

/*
 * Accept handler for a match offer: it stops the offer countdown, tells the user it is waiting for
 * the named opponent, hides the accept button and sends the accept to the match.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class WaitingClickListener implements View.OnClickListener
{
   private final TextView waitingText;
   private final CountDownTimer countdown;
   private final Button acceptButton;
   final TournamentOfferDialog owner;
   private final Player opponent;

   WaitingClickListener(final TournamentOfferDialog owner, final CountDownTimer countdown, final TextView waitingText, final Player opponent, final Button acceptButton)
   {
      this.owner = owner;
      this.countdown = countdown;
      this.waitingText = waitingText;
      this.opponent = opponent;
      this.acceptButton = acceptButton;
   }

   @Override
   public final void onClick(final View v)
   {
      // Cancelled first so the countdown cannot reach its onFinish after the accept has been sent.
      countdown.cancel();
      waitingText.setText("Waiting for " + this.opponent.getUsername() + " to get ready");
      // Hidden so the accept cannot be sent again.
      this.acceptButton.setVisibility(View.INVISIBLE);
      this.owner.tournament.sendAccept();
   }
}

/*
 * Three-second timer ticking each second that writes the whole seconds left into the dialog's
 * text, then dismisses the dialog before notifying its host.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

final class DialogCountdownTimer extends CountDownTimer
{
   private final TextView countdownText;
   final CountdownDialog owner;

   DialogCountdownTimer(final CountdownDialog owner, final TextView countdownText)
   {
      super(3000L, 1000L);
      this.owner = owner;
      this.countdownText = countdownText;
   }

   @Override
   public final void onFinish()
   {
      this.owner.dismiss();
      this.owner.host.onCountdownFinished();
   }
   @Override
   public final void onTick(final long millis)
   {
      // Rounds up, so 2400 ms left shows "3" and 900 ms left shows "1".
      this.countdownText.setText(Integer.toString((int)Math.ceil(millis / 1000.0D)));
   }
}

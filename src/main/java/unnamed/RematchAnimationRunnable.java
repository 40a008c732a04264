/*
 * Posted to the UI thread for a rematch: the first run makes the rematch button blink, relabels it
 * and rebinds it to join that rematch, while the rematchRequested flag makes any later run do
 * nothing.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

final class RematchAnimationRunnable implements Runnable
{
   private final Match tournament;
   final TournamentResultDialog owner;

   RematchAnimationRunnable(final TournamentResultDialog owner, final Match tournament)
   {
      this.owner = owner;
      this.tournament = tournament;
   }
   @Override
   public final void run()
   {
      if (! owner.rematchRequested)
      {
         // Fades from opaque to transparent in 500 ms and back, repeating until the animation is
         // cleared.
         final AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
         alphaAnim.setDuration(500);
         alphaAnim.setInterpolator(new LinearInterpolator());
         alphaAnim.setRepeatCount(Animation.INFINITE);
         alphaAnim.setRepeatMode(Animation.REVERSE);

         final Button rematch = (Button)owner.findViewById(ViewIds.rematchButton);
         rematch.startAnimation(alphaAnim);

         this.owner.rematchRequested = true;
         rematch.setText("Rematch requested");
         rematch.setOnClickListener(new RematchClickListener(this, this.tournament));
      }
   }
}

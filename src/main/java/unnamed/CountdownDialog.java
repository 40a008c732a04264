/*
 * Untitled dialog that counts down three seconds in its text view, ignores the back button, and at
 * the end dismisses itself and tells its host through onCountdownFinished.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

@SuppressWarnings("javadoc")
public final class CountdownDialog extends Dialog
{
   /**
    * Notified once, when the countdown ends.
    */
   final CountdownListener host;
   
   public CountdownDialog(final Activity activity, final CountdownListener host)
   {
      super(activity);
      this.host = host;
   }

   /** 
    * Catch "back button" to prevent user from leaving screen.
    * @see android.app.Dialog#onBackPressed()
    */
   @Override
   public final void onBackPressed() {
      // Do nothing
   }

   @Override
   protected final void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // The no-title feature must be requested before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(LayoutIds.countdownDialog);
      
      final TextView countdownText = this.findViewById(ViewIds.countdownText);
      new DialogCountdownTimer(this, countdownText).start();
   }
}

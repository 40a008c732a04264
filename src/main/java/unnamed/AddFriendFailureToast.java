/*
 * Runnable posted on the UI thread that shows the failure toast, reaching a Context through the
 * callback, its click listener and the result dialog.
 */
package unnamed;

import android.widget.Toast;

final class AddFriendFailureToast implements Runnable
{
   final AddFriendCallback owner;

   AddFriendFailureToast(final AddFriendCallback owner)
   {
      this.owner = owner;
   }
   @Override
   public final void run()
   {
      Toast.makeText(this.owner.owner.owner.getContext(), "Something went wrong, no friend added!", Toast.LENGTH_LONG).show();            
   }
}

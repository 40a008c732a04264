/*
 * Runnable posted on the UI thread that shows the success toast, getting its Context through the
 * callback, the click listener and the result dialog.
 */
package unnamed;

import android.widget.Toast;

final class AddFriendSuccessToast implements Runnable
{
   final AddFriendCallback owner;

   AddFriendSuccessToast(final AddFriendCallback owner)
   {
      this.owner = owner;
   }
   @Override
   public final void run()
   {
      Toast.makeText(this.owner.owner.owner.getContext(), "You have added a new friend!", Toast.LENGTH_LONG).show();            
   }
}

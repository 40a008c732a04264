/*
 * Runnable that shows the toast for an anonymous opponent, using the Context of the dialog that
 * owns the click listener.
 */
package unnamed;

import android.widget.Toast;

final class AnonymousFriendToast implements Runnable
{
   final AddFriendListener owner;

   AnonymousFriendToast(final AddFriendListener owner)
   {
      this.owner = owner;
   }

   @Override
   public final void run()
   {
      Toast.makeText(this.owner.owner.getContext(), "Can't add anonymous opponent as friend!", Toast.LENGTH_LONG).show();
   }
}

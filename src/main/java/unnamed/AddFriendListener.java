/*
 * Click handler for the result dialog's add-friend button: it takes the first pending player of
 * the match as the opponent and sends a one-name add-friends request only when both the user and
 * that opponent are not anonymous; otherwise it shows a toast saying why.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class AddFriendListener implements View.OnClickListener
{
   final TournamentResultDialog owner;

   AddFriendListener(final TournamentResultDialog owner)
   {
      this.owner = owner;
   }

   /**
    * Adds the opponent as a friend when both players are logged in.
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(final View v)
   {
      // The pending list must hold at least one player, or get(0) throws.
      final Player opponent = this.owner.tournament.pending.get(0);
      Log.d("TournamentResultDialog", "Opponent: "+ opponent);
      if (! PlatformCore.getUser().isAnonymous())
         if (! opponent.isAnonymous()){
            final List<String> usernames = new ArrayList<String>();
            usernames.add(opponent.getUsername());
            PlatformCore.addFriends(new AddFriendCallback(this), usernames);
         }
         else
            this.owner.activity.runOnUiThread(new AnonymousFriendToast(this));
      else
         Toast.makeText(this.owner.getContext(), "You need to be logged in to add friends", Toast.LENGTH_LONG).show();
   }   
}

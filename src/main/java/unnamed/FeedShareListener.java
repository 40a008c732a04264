/*
 * Share button handler: with an open Facebook session it shows the feed dialog at once, otherwise
 * it creates and opens a new active session whose callback shows the dialog when it opens.
 */
package unnamed;

import android.view.View;

final class FeedShareListener implements View.OnClickListener
{
   final TournamentResultDialog owner;

   FeedShareListener(final TournamentResultDialog owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onClick(final View v)
   {
      if (PlatformCore.isFbSessionOpen())
      {
         this.owner.showFeedDialog();
      }
      else
         try
         {
            FacebookSession.setActiveSession(new FacebookSession(this.owner.activity.getApplicationContext()));
            FacebookSession.openActiveSession(this.owner.activity, true, new FeedShareCallback(this));
         }
         catch (final Exception e)
         {
         }
   }
}

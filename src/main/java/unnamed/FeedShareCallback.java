/*
 * Session listener used when a Facebook session had to be opened first: it shows the feed dialog
 * once the session is open and ignores other states.
 */
package unnamed;

final class FeedShareCallback implements FbSessionListener
{
   final FeedShareListener owner;

   FeedShareCallback(final FeedShareListener owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onSessionStateChange(final FacebookSession session, final FbSessionState state, final Exception exception)
   {
      if (session.isOpened())
      {
         this.owner.owner.showFeedDialog();
      }
   }
}

/*
 * Runs when the share dialog completes, with or without an error, and clears the dialog's three
 * pending feed fields so none of them keeps the finished dialog.
 */
package unnamed;

import android.os.Bundle;

final class FeedDialogCallback implements ShareListener
{
   final TournamentResultDialog owner;

   FeedDialogCallback(final TournamentResultDialog owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onComplete(final Bundle values, final ShareError error)
   {
      this.owner.feedDialog = null;
      this.owner.pendingDialogType = null;
      this.owner.pendingParams = null;
   }
}

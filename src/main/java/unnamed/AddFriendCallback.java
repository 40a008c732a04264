/*
 * Receives the add-friends result and posts a success or failure toast to the result dialog's
 * activity UI thread; neither the response nor the error is read.
 */
package unnamed;

final class AddFriendCallback implements ResponseCallback
{
   final AddFriendListener owner;

   AddFriendCallback(final AddFriendListener owner)
   {
      this.owner = owner;
   }
   @Override
   public final void onSuccess(final Object response)
   {
      this.owner.owner.activity.runOnUiThread(new AddFriendSuccessToast(this));
   }

   @Override
   public final void onError(final ErrorCode error)
   {
      this.owner.owner.activity.runOnUiThread(new AddFriendFailureToast(this));
   }
}

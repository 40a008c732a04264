/*
 * Receives the fetched friend list, copies it into an ArrayList and shows the challenge dialog
 * with it on the UI thread; a failed fetch is only logged and no dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeFriendCallback extends FriendListCallback {
    final Context context;
    final MatchListener listener;

    public ChallengeFriendCallback(Context context, MatchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {
        List friends = (List) data;

        ArrayList friendList = new ArrayList(friends);
        Log.d("ChallengeFriendDialog", "Number of friends found: " +friends.size());

        // The context must be an Activity or this cast throws; runOnUiThread makes the dialog get
        // built on the UI thread whatever thread delivers this result.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new ShowFriendDialogRunnable(this, friendList));
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.e("ChallengeFriendDialog", "Error fetching friends. Reason=" +error);
    }
}

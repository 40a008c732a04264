/*
 * Wraps a FriendListCallback for getFriends. On success it stores every Friend of the returned
 * list in the core's friend cache, keyed by uid, then forwards the same list unchanged. Errors
 * pass straight through.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class FriendsCallback extends FriendListCallback {

    private final FriendListCallback callback;

    FriendsCallback(FriendListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object result) {
        final List friendsList = (List) result;
        final OrderedStore friendCache = PlatformCore.instance.friendCache;
        for (Iterator iterator = friendsList.iterator(); iterator.hasNext();) {
            Friend friend = (Friend) iterator.next();
            // A repeated uid overwrites the earlier entry, and friends cached by earlier fetches
            // are never removed here.
            friendCache.entries.put(Long.valueOf(friend.getUid()), friend);
        }

        callback.onSuccess(friendsList);
    }

    @Override
    public final void onError(final ErrorCode error) {
        callback.onError(error);
    }
}

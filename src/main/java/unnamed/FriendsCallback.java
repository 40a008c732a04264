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
    public final void onSuccess(final Object o) {
        final List friendsList = (List) o;
        final OrderedStore storeRef = PlatformCore.instance.friendCache;
        for (Iterator iterator = friendsList.iterator(); iterator.hasNext();) {
            FriendParser parser = (FriendParser) iterator.next();
            storeRef.entries.put(Long.valueOf(parser.getUid()), parser);
        }

        callback.onSuccess(friendsList);
    }

    @Override
    public final void onError(final ErrorCode error) {
        callback.onError(error);
    }
}

/*
 * Runnable that posts an empty JSON body to the friends endpoint and builds a list of Friend
 * objects. Each object in the reply's "friends" array goes through Friend.fromJson. The finished
 * list then goes to the callback's onSuccess.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FriendsTask implements Runnable {
    private final FriendListCallback callback;

    FriendsTask(FriendListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        final JSONObject jsonBody = new JSONObject();
        final JSONObject json = HttpApi.sendJsonRequest("http://" + PlatformCore.getServer().host + ":8888/friends", jsonBody, callback);
        final List friendsList = new ArrayList<Object>();
        // A null reply makes this task call no callback itself; the callback was also given to
        // sendJsonRequest.
        if (json != null) {
            // A reply without a "friends" key still reports success, with an empty list.
            if (json.has("friends")) {
                try {
                    final JSONArray array = json.getJSONArray("friends");
                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject obj = array.getJSONObject(i);
                        final Friend friend = Friend.fromJson(obj);
                        friendsList.add(friend);
                    }
                } catch (final JSONException e) {
                    Log.e("nexa-core", "Caught exception when parsing list of friends: " + e.getMessage());
                    callback.onError(ErrorCode.JSON_ERROR);
                    // Returning here keeps a parse error from also reporting success; friends
                    // parsed before the failure are discarded.
                    return;
                }
            }
            callback.onSuccess(friendsList);
        }
    }
}

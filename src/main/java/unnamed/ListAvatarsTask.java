/*
 * Fetches the available avatar ids from list_avatars on a worker thread, sending an empty JSON
 * body, and passes them to the callback as a list of strings.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListAvatarsTask implements Runnable {

    public ListAvatarsTask(ResponseCallback callback) {
        this.callback = callback;
    }

    public void run() {
        JSONObject jsonRequest = new JSONObject();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        JSONObject response = HttpApi.sendJsonRequest(httpClient, "http://" + PlatformCore.getServer().host + ":8888/list_avatars", jsonRequest, callback);

        if (response != null) {
            // A response without an avatars key still succeeds, with an empty list.
            List avatarIds = new ArrayList();
            if (response.has("avatars")) {
                try {
                    JSONArray avatars = response.getJSONArray("avatars");
                    for (int i = 0; i < avatars.length(); ++i) {
                        // An entry that getString rejects fails the whole listing with JSON_ERROR,
                        // and none of the ids gathered so far are delivered.
                        String id = avatars.getString(i);
                        avatarIds.add(id);
                    }
                } catch (JSONException ex) {
                    Log.e("uxv-core", "Caught exception when parsing list of avatar ids: " + ex.getMessage());
                    callback.onError(ErrorCode.JSON_ERROR);
                    return;
                }
            }

            callback.onSuccess(avatarIds);
        }
    }

    private final ResponseCallback callback;
}

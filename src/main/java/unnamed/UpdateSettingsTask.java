/*
 * Sends a map of user setting changes to update_user_settings on a worker thread and reports the
 * updated account. run copies each map entry into a changes object placed next to the game id,
 * then maps the result code. A result of 300 gives NO_SESSION and 301 gives
 * USERNAME_ALREADY_EXISTS. Any other value parses the response as a UserAccount for onSuccess.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdateSettingsTask implements Runnable {

    public UpdateSettingsTask(HashMap<String, Object> settings, ResponseCallback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    public void run() {
        JSONObject content = new JSONObject();
        try {
            content.put("gid", PlatformCore.getGameId());
            JSONObject changes = new JSONObject();
            // Entries are copied in the map's iteration order, and a value that JSONObject.put
            // rejects, such as a non-finite double, aborts the request with JSON_ERROR.
            Set<Map.Entry<String, Object>> entries = settings.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                // A null value removes the key from changes rather than sending JSON null.
                changes.put(entry.getKey(), entry.getValue());
            }
            content.put("changes", changes);
        } catch (JSONException ex) {
            Log.e("UXV HTTPAPI", "Couldn't create list of uxv usernames for delete friend request: " + ex.getLocalizedMessage());
            callback.onError(ErrorCode.JSON_ERROR);
            return;
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        JSONObject jresponse = HttpApi.sendJsonRequest(httpClient, "http://" + PlatformCore.getServer().host + ":8888/update_user_settings", content, callback);
        if (jresponse != null) {
            int response = 0;
            try {
                // sendJsonRequest has already required a result field, so this catch mainly covers
                // a result that cannot be read as an int.
                response = jresponse.getInt("result");

            } catch (JSONException ex) {
                Log.e("uxv-core", "Missing result attribute: " + ex.getMessage());
                callback.onError(ErrorCode.SERVER_ERROR);
                return;
            }
            if (response == 300) {
                callback.onError(ErrorCode.NO_SESSION);
            }
            else if (response == 301) {
                callback.onError(ErrorCode.USERNAME_ALREADY_EXISTS);
            }
            else {
                try {
                    // The response body itself holds the updated user's fields.
                    UserAccount user = UserAccount.fromJson(jresponse);
                    Log.d("HTTPAPI", "New me: " + user);
                    callback.onSuccess(user);
                } catch (JSONException ex) {
                    callback.onError(ErrorCode.JSON_ERROR);
                    return;
                }
            }
        }
    }

    private final HashMap<String, Object> settings;
    private final ResponseCallback callback;
}

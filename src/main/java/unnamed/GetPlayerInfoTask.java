/*
 * Looks up one player through the get_player_info endpoint on a worker thread. run sends the game
 * id plus whichever of playername or player-uid is set, then maps the result code. A result of 300
 * gives NO_SESSION. Otherwise a player field is parsed with Player.parse and passed to onSuccess,
 * and a response without that field yields onSuccess(null).
 */
package unnamed;

import android.util.Log;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

final class GetPlayerInfoTask implements Runnable {


    public GetPlayerInfoTask(String playername, ResponseCallback callback) {
        this.playerName = playername;
        // This is the only constructor and it leaves playerUid null, so only the playername key
        // can be added in run.
        playerUid = null;
        this.callback = callback;
    }

    public void run() {
        JSONObject content = new JSONObject();
        try {
            content.put("gid", PlatformCore.getGameId());
            // Null fields are left out of the request rather than sent as JSON null.
            if (playerName != null) {
                content.put("playername", playerName);
            }
            if (playerUid != null) {
                content.put("player-uid", playerUid);
            }
        } catch (JSONException e) {
            Log.e("UXV HTTPAPI", "Couldn't create list of uxv usernames for delete friend request: " + e.getLocalizedMessage());
            callback.onError(ErrorCode.JSON_ERROR);
            return;
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        JSONObject jresponse = HttpApi.sendJsonRequest(httpClient, "http://" + PlatformCore.getServer().host + ":8888/get_player_info", content, callback);
        if (jresponse != null) {
            int response = 0;
            try {
                response = jresponse.getInt("result");

            } catch (JSONException ex) {
                Log.e("uxv-core", "Missing result attribute: " + ex.getMessage());
                callback.onError(ErrorCode.SERVER_ERROR);
                return;
            }
            if (response == 300) {
                callback.onError(ErrorCode.NO_SESSION);
            }
            else {
                // The player value is read as a string and handed to Player.parse, and a response
                // with no player is treated as success, not as an error.
                if (jresponse.has("player")) {
                    try {
                        Player player = Player.parse(jresponse.getString("player"));
                        Log.d("HTTPAPI", "Fetched player: " + player);
                        callback.onSuccess(player);
                    } catch (JSONException ex) {
                        callback.onError(ErrorCode.JSON_ERROR);
                        return;
                    }
                }
                else {
                    callback.onSuccess(null);
                }
            }
        }
    }

    private final String playerName;
    private final Long playerUid;
    private final ResponseCallback callback;
}

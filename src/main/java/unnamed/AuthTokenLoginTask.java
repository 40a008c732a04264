/*
 * Exchanges an auth token for a logged-in session by posting the game id and the token to
 * auth_token_login on a worker thread. The response's result code decides the callback. A result
 * of 300 becomes NO_SESSION. Any other value stores the session cookie and builds a SessionState
 * from the response's user fields and its user-created flag.
 */
package unnamed;

import android.util.Log;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

final class AuthTokenLoginTask implements Runnable {


    public AuthTokenLoginTask(String token, VoidCallback callback) {
        authToken = token;
        this.callback = callback;
    }

    public void run() {
        JSONObject content = new JSONObject();
        try {
            content.put("gid", PlatformCore.getGameId());
            content.put("auth-token", authToken);
        } catch (JSONException e) {
            Log.e("UXV HTTPAPI", "Couldn't create list of uxv usernames for delete friend request: " + e.getLocalizedMessage());
            callback.onError(ErrorCode.JSON_ERROR);
            return;
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        JSONObject jresponse = HttpApi.sendJsonRequest(httpClient, "http://" + PlatformCore.getServer().host + ":8888/auth_token_login", content, callback);
        if (jresponse != null) {
            int response = 0;
            try {
                // getInt throws when result is absent or not numeric, and that case is reported as
                // SERVER_ERROR.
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
                // The cookie is saved before the user is parsed, so the session stays stored even
                // if the user fields fail to parse. storeSessionCookie throws NullPointerException
                // if sessionCookie is still null after the scan, and that exception is not caught
                // here.
                HttpApi.storeSessionCookie(httpClient);
                try {
                    UserAccount user = UserAccount.fromJson(jresponse);
                    SessionState state = new SessionState();
                    state.user = user;
                    // loggedIn takes the server's user-created flag, and a missing flag throws and
                    // is reported as JSON_ERROR.
                    state.loggedIn = jresponse.getBoolean("user-created");
                    callback.onSuccess(state);
                } catch (JSONException ex) {
                    callback.onError(ErrorCode.JSON_ERROR);
                    return;
                }
            }
        }
    }

    private final String authToken;
    private final VoidCallback callback;
}

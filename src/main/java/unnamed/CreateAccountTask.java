/*
 * Runnable that registers a new account on the server. It builds a JSON body from the name,
 * password, avatar id, email and current game id, and posts it to the create_account endpoint on
 * port 8888 of the configured host. It then maps the reply's "result" code to the callback. Code
 * 200 parses the account, stores it as the current user and opens the websocket before reporting
 * success. Code 300 becomes USERNAME_ALREADY_EXISTS, and any other code becomes GENERIC_ERROR.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateAccountTask implements Runnable {
    private final UserCallback callback;
    private final String userName;
    private final String password;
    private final String avatarId;
    private final String email;

    CreateAccountTask(String userName, String password, String avatarId, String email, UserCallback callback) {
        super();
        this.userName = userName;
        this.password = password;
        this.avatarId = avatarId;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int result;
        final JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("name", userName);
            jsonBody.put("pwd", password);
            jsonBody.put("avatar-id", avatarId);
            jsonBody.put("email", email);
            jsonBody.put("gid", PlatformCore.getGameId());
        } catch (final JSONException jsonException) {
            Log.e("HTTPAPI", "Exception while creating create account JSON request: " + jsonException.getMessage());
            callback.onError(ErrorCode.JSON_ERROR);
        } catch (Exception e) {
            Log.e("HTTPAPI", "Exception while creating create account JSON request: " + e.getMessage());
            callback.onError(ErrorCode.GENERIC_ERROR);
        }
        // The callback is also handed to sendJsonRequest; when it returns null, this task reports
        // nothing further itself.
        final JSONObject json = HttpApi.sendJsonRequest("http://" + PlatformCore.getServer().host + ":8888/create_account", jsonBody, callback);

        if (json != null)
            try {
                result = json.getInt("result");
                if (result == 200) {
                    UserAccount user = UserAccount.fromJson(json);
                    // The user must be stored before initWebSocket, which builds its URL from the
                    // current user's uid and refuses to connect when no user is set.
                    PlatformCore.setUser(user);
                    PlatformCore.initWebSocket(new LoggingSocketListener());
                    callback.onSuccess(user);
                } else if (result == 300) {
                    callback.onError(ErrorCode.USERNAME_ALREADY_EXISTS);
                } else {
                    callback.onError(ErrorCode.GENERIC_ERROR);
                }
            } catch (final JSONException jsonException) {
                Log.e("nexa-core", "No JSON Error: " + jsonException.getMessage());
                callback.onError(ErrorCode.JSON_ERROR);
            } catch (Exception e) {
                callback.onError(ErrorCode.GENERIC_ERROR);
            }
    }
}

/*
 * Runs a user-and-password login on a worker thread through HttpApi.postLogin and turns its JSON
 * result into exactly one handler call. An exception from postLogin becomes GENERIC_ERROR.
 * Otherwise the result code picks the outcome: 200 parses a UserAccount for onSuccess, 300 is
 * LOGIN_FAILED, and 301 is ALREADY_LOGGED_IN. Any other code, or a missing one, is SERVER_ERROR.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask implements Runnable {
    public LoginTask(JSONObject jsonRequest, boolean checkLoginStatus, LoginCallback handler) {
        this.jsonRequest = jsonRequest;
        this.checkLoginStatus = checkLoginStatus;
        this.handler = handler;
    }

    public void run() {
        String urlToLogin = "http://" + PlatformCore.getServer().host + ":8888/login";
        JSONObject result;
        try {
            result = HttpApi.postLogin(urlToLogin, jsonRequest, checkLoginStatus);
        } catch(Exception ex) {
            Log.e("uxv-core", "Exception '" + ex.toString() + "'");
            handler.onError(ErrorCode.GENERIC_ERROR);
            return;
        }

        // postLogin returns an empty object on a non-200 HTTP status, so that case ends here as
        // SERVER_ERROR.
        if (result == null || !result.has("result")) {
            handler.onError(ErrorCode.SERVER_ERROR);
        }
        else {
            try {
                int resultCode = result.getInt("result");
                if (resultCode == 200) {
                    // If parsing fails here after a 200 code, the catch below reports it as
                    // SERVER_ERROR.
                    UserAccount u = UserAccount.fromJson(result);
                    handler.onSuccess(u);
                } else if (resultCode == 300) {
                    handler.onError(ErrorCode.LOGIN_FAILED);
                } else if (resultCode == 301) {
                    handler.onError(ErrorCode.ALREADY_LOGGED_IN);
                }
                else {
                    handler.onError(ErrorCode.SERVER_ERROR);
                }
            } catch (JSONException ex) {
                Log.e("uxv-core", "Exception parsing JSON response: " + ex.getMessage());
                handler.onError(ErrorCode.SERVER_ERROR);
            }
        }
    }

    private final boolean checkLoginStatus;
    private final JSONObject jsonRequest;
    private final LoginCallback handler;
}

/*
 * Sends a prepared init request to the uxv_init endpoint on a worker thread and passes a usable
 * response to HttpApi.handleUserResponse. That call records featured games and may replace
 * PlatformCore's user. The callback gets onSuccess(true) only when handleUserResponse finishes
 * without an exception.
 */
package unnamed;

import android.util.Log;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/** Handles an init request. */
final class InitRequestTask implements Runnable {
    public InitRequestTask(JSONObject content, BooleanCallback callback, boolean storeUserInCore) {
        this.content = content;
        this.callback = callback;
        this.storeUserInCore = storeUserInCore;
    }

    public void run() {
        String urlString = "http://" + PlatformCore.getServer().host + ":8888/uxv_init";
        DefaultHttpClient httpClient = new DefaultHttpClient();

        // The body is sent exactly as given, so every field must be set before the task starts. A
        // null response means the error has already been reported.
        JSONObject response = HttpApi.sendJsonRequest(httpClient, urlString, content, callback);
        if (response != null) {
            try {
                HttpApi.handleUserResponse(response, storeUserInCore);
            } catch (JSONException ex) {
                Log.e("uxv-core", String.format("Couldn't parse JSON response object for init request. %s", ex.getMessage()));
                callback.onError(ErrorCode.GENERIC_ERROR);
                return;
            } catch (Exception ex) {
                Log.e("uxv-core", "Caught exception when parsing JSON response: " + ex.getMessage());
                callback.onError(ErrorCode.GENERIC_ERROR);
                return;
            }

            callback.onSuccess(true);
        }
    }

    private final boolean storeUserInCore;
    private final JSONObject content;
    private final BooleanCallback callback;
}

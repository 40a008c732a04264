/*
 * Runnable that posts the given payload to the logout endpoint and reports the current user to the
 * callback. With updateUser set, the reply is parsed as a UserAccount that then replaces the
 * stored user. Otherwise the stored user is left as it was. A null reply makes the task call
 * nothing itself.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutTask implements Runnable {
    private final LoginCallback callback;
    private final JSONObject payload;
    private final boolean updateUser;

    LogoutTask(final JSONObject payload, final LoginCallback callback, boolean updateUser) {
        this.payload = payload;
        this.callback = callback;
        this.updateUser = updateUser;
    }

    @Override
    public final void run() {
        JSONObject json = HttpApi.sendJsonRequest("http://" + PlatformCore.getServer().host + ":8888/logout", payload, callback);
        if (json != null) {
            if (updateUser) {
                try {
                    UserAccount user = UserAccount.fromJson(json);
                    // Because setUser runs after this call, the callback receives the user held
                    // before the reply was applied. A parse failure leaves the stored user
                    // untouched and reports JSON_ERROR.
                    callback.onSuccess(PlatformCore.getUser());
                    PlatformCore.setUser(user);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(ErrorCode.JSON_ERROR);
                }
            } else {
                callback.onSuccess(PlatformCore.getUser());
            }
        }
    }
}

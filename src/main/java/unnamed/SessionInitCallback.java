/*
 * Wraps the BooleanCallback given to init for the anonymous login started by initSession. On
 * success it clears lastError and, unless the game id is 42, opens the active FacebookSession with
 * false as its second argument, then forwards the result. On error it records the code in
 * lastError, which isReady and getError report, before forwarding.
 */
package unnamed;

import android.util.Log;

final class SessionInitCallback extends BooleanCallback {
    private final BooleanCallback callback;

    SessionInitCallback(BooleanCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        Boolean success = (Boolean) result;
        // Clearing the error here is what makes isReady true again after an earlier failed init.
        PlatformCore.lastError = null;
        Log.d("NEXA", "Init was succesful - doing FB login");

        if (PlatformCore.getGameId() != 42) {
            FacebookSession.openActiveSession(PlatformCore.instance.activity, false, new FbSessionCallback(this));
        }
        callback.onSuccess(success);
    }

    @Override
	public final void onError(ErrorCode code) {
        PlatformCore.lastError = code;
        callback.onError(code);
    }
}

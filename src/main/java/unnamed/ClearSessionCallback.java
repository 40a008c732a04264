/*
 * Wraps the caller's LoginCallback for logout. On success and on error alike, it first drops the
 * stored user and disconnects the websocket, then forwards the result. The wrapped callback
 * therefore always runs against a logged-out core.
 */
package unnamed;

final class ClearSessionCallback extends LoginCallback {
    private final LoginCallback callback;

    ClearSessionCallback(LoginCallback callback) {
        super();
        this.callback = callback;
    }

    private static void clearSession() {
        PlatformCore.instance.user = null;
        // Disconnect is only attempted on a live socket, so calling this twice does nothing the
        // second time.
        if (PlatformCore.instance.socket != null && PlatformCore.instance.socket.isConnected()) {
            PlatformCore.instance.socket.disconnect();
        }
    }

    @Override
	public final void onSuccess(final Object result) {
        UserAccount user = (UserAccount) result;
        clearSession();
        callback.onSuccess(user);
    }

    @Override
	public final void onError(final ErrorCode error) {
        clearSession();
        callback.onError(error);
    }
}

/*
 * Wraps a VoidCallback for the token login started by PlatformCore.loginFb. On success it stores
 * the user from the returned SessionState and opens the websocket unless the game id is 42, then
 * forwards the state. On error it clears the user before forwarding.
 */
package unnamed;

final class FbInitCallback extends VoidCallback {

    final PlatformCore core;
    private final VoidCallback callback;

    FbInitCallback(final PlatformCore core, final VoidCallback callback) {
        super();
        this.core = core;
        this.callback = callback;
    }

    @Override
	public final void onSuccess(final Object result) {
        SessionState state = (SessionState) result;
        PlatformCore.instance.user = state.user;
        if (PlatformCore.getGameId() != 42) {
            PlatformCore.initWebSocket(new LoggingSocketListener());
        }
        callback.onSuccess(state);
    }

    @Override
	public final void onError(final ErrorCode code) {
        PlatformCore.instance.user = null;
        callback.onError(code);
    }
}

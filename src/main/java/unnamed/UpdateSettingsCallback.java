/*
 * Wraps the ResponseCallback of updateUserSettings. The returned UserAccount replaces the stored
 * user, and unless the game id is 42 the websocket is opened before the caller receives the
 * account. Errors pass through unchanged.
 */
package unnamed;

final class UpdateSettingsCallback extends LoginCallback {

    private final ResponseCallback callback;

    UpdateSettingsCallback(ResponseCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
	public final void onSuccess(final Object result) {
        UserAccount user = (UserAccount) result;
        PlatformCore.instance.user = user;
        if (PlatformCore.getGameId() != 42) {
            PlatformCore.initWebSocket(new LoggingSocketListener());
        }
        callback.onSuccess(user);
    }

    @Override
	public final void onError(ErrorCode code) {
        callback.onError(code);
    }
}

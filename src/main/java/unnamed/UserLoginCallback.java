/*
 * Wraps the caller's LoginCallback for login. The returned UserAccount becomes the stored user,
 * and unless the game id is 42 the websocket is opened before the caller is told. Errors pass
 * through unchanged.
 */
package unnamed;

final class UserLoginCallback extends LoginCallback {
    private final LoginCallback callback;

    UserLoginCallback(LoginCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object result) {
        UserAccount user = (UserAccount) result;
        PlatformCore.instance.user = user;
        // initWebSocket runs only after the user is stored, because it needs the uid; it returns
        // false without reconnecting if the socket is already up.
        if (PlatformCore.getGameId() != 42) {
            PlatformCore.initWebSocket(new LoggingSocketListener());
        }
        callback.onSuccess(user);
    }

    @Override
	public final void onError(final ErrorCode code) {
        callback.onError(code);
    }
}

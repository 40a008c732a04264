/*
 * Session listener used by loginWithFacebook. Once the session reports opened, it passes the
 * session's access token to loginFb. If the session is not open and an exception is present, it
 * reports LOGIN_FAILED; any other state change is ignored.
 */
package unnamed;

final class FbLoginCallback implements FbSessionListener {

    private final VoidCallback callback;

    FbLoginCallback(VoidCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onSessionStateChange(final FacebookSession session, FbSessionState state, Exception ex) {
        if (session.isOpened()) {
            PlatformCore.instance.loginFb(session.getAccessToken(), callback);
        } else if (ex != null) {
            callback.onError(ErrorCode.LOGIN_FAILED);
        }
    }
}

/*
 * Handles the result of the server login path. A returned user is reported as logged in. Any
 * error, whatever its code, becomes LoginOutcome.SERVER_ERROR.
 */
package unnamed;

final class ServerLoginCallback implements ResponseCallback {
    ServerLoginCallback(ServerLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        UserAccount user = (UserAccount)result;
        listener.dialog.listener.onLoggedIn(user);
    }

    @Override
    public final void onError(ErrorCode error) {
        listener.dialog.listener.onLoginOutcome(LoginOutcome.SERVER_ERROR);
    }

    final ServerLoginListener listener;
}

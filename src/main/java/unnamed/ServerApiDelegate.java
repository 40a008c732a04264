/*
 * Implements ServerApi by passing each call straight to the matching static HttpApi method with
 * the same callback, adding no logic of its own. When and on which thread the callbacks run is up
 * to HttpApi.
 */
package unnamed;

import java.util.List;

public final class ServerApiDelegate extends ServerApi {
    @Override
    public final void createAccount(String username, String password, String email, String avatarId, UserCallback callback) {
        // The email is forwarded as given; the create-account form sends an empty string.
        HttpApi.registerUser(username, password, email, avatarId, callback);
    }

    @Override
    public final void login(final String username, final String password, boolean anonymous, LoginCallback callback) {
        HttpApi.loginUser(username, password, anonymous, callback);
    }

    @Override
    public final void authTokenLogin(final String authToken, VoidCallback callback) {
        HttpApi.authTokenLogin(authToken, callback);
    }

    @Override
    public final void fetchBytes(final String url, BytesCallback callback) {
        HttpApi.fetchBytes(url, callback);
    }

    @Override
    public final void anonymousLogin(String authToken, BooleanCallback callback) {
        HttpApi.anonymousLogin(authToken, callback);
    }

    @Override
    public final void logout(UserAccount user, LoginCallback callback, boolean goAnon) {
        // Only the callback and goAnon reach HttpApi; the user argument is not passed on.
        HttpApi.logoutUser(callback, goAnon);
    }

    @Override
    public final void fetchFriends(FriendListCallback callback) {
        HttpApi.getFriends(callback);
    }

    @Override
    public final void listAvatars(ResponseCallback callback) {
        // The avatar list arrives through a plain ResponseCallback; callers cast the result to a
        // List of id strings.
        HttpApi.listAvatars(callback);
    }

    @Override
    public final void addFriends(ResponseCallback callback, List usernames) {
        HttpApi.addFriends(callback, usernames);
    }
}

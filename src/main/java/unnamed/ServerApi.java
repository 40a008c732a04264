/*
 * Server operations the rest of the code calls, each reporting its result through a callback
 * instead of a return value. ServerApiDelegate forwards them to HttpApi, and FakeServerApi answers
 * them locally with fixed data.
 */
package unnamed;

import java.util.List;

public abstract class ServerApi {
    public abstract void createAccount(String username, String password, String email, String avatarId, UserCallback callback);

    public abstract void login(String username, String password, boolean anonymous, LoginCallback callback);

    public abstract void authTokenLogin(String authToken, VoidCallback callback);

    public abstract void fetchBytes(String url, BytesCallback callback);

    public abstract void anonymousLogin(String authToken, BooleanCallback callback);

    public abstract void logout(UserAccount user, LoginCallback callback, boolean goAnon);

    public abstract void fetchFriends(FriendListCallback callback);

    public abstract void listAvatars(ResponseCallback callback);

    public abstract void addFriends(ResponseCallback callback, List usernames);
}

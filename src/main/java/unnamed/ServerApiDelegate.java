package unnamed;

import java.util.List;

public final class ServerApiDelegate extends ServerApi {
    @Override
    public final void createAccount(String username, String password, String email, String avatarId, UserCallback callback) {
        HttpApi.registerUser(username, password, email, avatarId, callback);
    }

    @Override
    public final void login(final String username, final String password, boolean anonymous, LoginCallback callback) {
        HttpApi.loginUser(username, password, anonymous, callback);
    }

    @Override
    public final void logout(final String email, VoidCallback callback) {
        HttpApi.authTokenLogin(email, callback);
    }

    @Override
    public final void loadAvatar(final String email, BytesCallback callback) {
        HttpApi.verifyEmail(email, callback);
    }

    @Override
    public final void grantStarterItems(String email, BooleanCallback callback) {
        HttpApi.anonymousLogin(email, callback);
    }

    @Override
    public final void resumeSession(UserAccount user, LoginCallback callback, boolean remember) {
        HttpApi.logoutUser(callback, remember);
    }

    @Override
    public final void fetchFriends(FriendListCallback callback) {
        HttpApi.queueRequest(callback);
    }

    @Override
    public final void fetchGameModes(ResponseCallback callback) {
        HttpApi.listAvatars(callback);
    }

    @Override
    public final void reportResult(ResponseCallback callback, List gameModeIds) {
        HttpApi.addFriends(callback, gameModeIds);
    }
}

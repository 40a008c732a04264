package unnamed;

import java.util.List;

public abstract class ServerApi {
    public abstract void createAccount(String username, String password, String email, String authToken, UserCallback status);

    public abstract void login(String username, String password, boolean anonymous, LoginCallback callback);

    public abstract void logout(String email, VoidCallback callback);

    public abstract void loadAvatar(String email, BytesCallback callback);

    public abstract void grantStarterItems(String verificationToken, BooleanCallback status);

    public abstract void resumeSession(UserAccount user, LoginCallback callback, boolean remember);

    public abstract void fetchFriends(FriendListCallback callback);

    public abstract void fetchGameModes(ResponseCallback callback);

    public abstract void reportResult(ResponseCallback callback, List gameModeIds);
}

/*
 * Answers server calls locally with fixed results instead of network requests. Most of them call
 * back synchronously on the calling thread, before the method returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class FakeServerApi extends ServerApi {
    @Override
    public final void createAccount(String username, String password, String email, String avatarId, UserCallback callback) {
        // Reports success with a null account; CreateAccountCallback passes that null on to the
        // dialog's callback.
        callback.onSuccess(null);
    }

    @Override
    public final void login(final String username, String password, boolean anonymous, LoginCallback callback) {
        // The user name "fail" is the only way to get a login error; any other name logs in.
        if (username.equals("fail"))
            callback.onError(ErrorCode.LOGIN_FAILED);
        else {
            UserAccount account = null;
            try {
                // The account is parsed from a JSON template with the typed name inserted;
                // org.json accepts the unquoted keys and single-quoted strings used here.
                account = UserAccount.fromJson(
                        new JSONObject(String.format(Locale.getDefault(),
                                "{user:{uid:1337, username:'%s', numcoins:800, numdonatedcoins:33}}", username)));
            } catch (JSONException e) {
                // If parsing throws, the trace is printed and success is still reported, with a
                // null account.
                e.printStackTrace();
            }
            callback.onSuccess(account);
        }
    }

    /**
     * Does nothing and never calls the callback.
     */
    @Override
    public final void authTokenLogin(String authToken, VoidCallback callback) {
    }

    @Override
    public final void fetchBytes(String url, BytesCallback callback) {
        // Every byte fetch fails, so avatar images never load and AvatarCache stores nothing.
        callback.onError(ErrorCode.GENERIC_ERROR);
    }

    @Override
    public final void anonymousLogin(String authToken, BooleanCallback callback) {
        // Adds five fixed tournament ids to the match cache before reporting success.
        PlatformCore.getMatchCache().addTournamentId(1L);
        PlatformCore.getMatchCache().addTournamentId(4L);
        PlatformCore.getMatchCache().addTournamentId(5L);
        PlatformCore.getMatchCache().addTournamentId(6L);
        PlatformCore.getMatchCache().addTournamentId(7L);
        callback.onSuccess(true);
    }

    @Override
    public final void logout(UserAccount user, LoginCallback callback, boolean goAnon) {
        callback.onSuccess(user);
    }

    @Override
    public final void fetchFriends(FriendListCallback callback) {
        List<Friend> friends = new ArrayList<Friend>();
        // Builds seven friends, f_0 to f_6, each with a uid equal to its index; even indexes are
        // online premium players, so f_0, f_2, f_4 and f_6 are online and f_1, f_3 and f_5 are
        // not.
        for (int i = 0; i < 7; i++) {
            String username = "f_"+Integer.toString(i);
            boolean loggedIn = i % 2 == 0;
            boolean premiumPlayer = i % 2 == 0;
            Friend friend;
            try {
                friend = Friend.fromJson(
                        new JSONObject(String.format(Locale.getDefault(),
                                "{uid:%d, username:'%s', premiumplayer:%b, online:%b}",
                                i, username, premiumPlayer, loggedIn)));
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the loop stops and the friends built so far are still
                // returned.
                break;
            }
            friends.add(friend);
        }
        callback.onSuccess(friends);
    }

    @Override
    public final void listAvatars(ResponseCallback callback) {
        List<String> avatarIds = new ArrayList<String>();
        // Three fixed avatar ids, which the avatar pagers show as three pages.
        avatarIds.add("1");
        avatarIds.add("2");
        avatarIds.add("3");
        callback.onSuccess(avatarIds);
    }

    @Override
    public final void addFriends(ResponseCallback callback, List usernames) {
        // Ignores the names and reports success with true.
        callback.onSuccess(true);
    }
}

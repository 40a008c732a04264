/*
 * Keeps the library's shared state in the static instance and exposes static entry points for
 * login, accounts, friends, matches and the websocket. init must run first: it builds the
 * instance, takes the ServerApi from the given Environment and starts an anonymous session. Many
 * other static methods dereference instance without a null check. Requests go through
 * networkClient with wrapper callbacks that update the stored user before the caller's callback
 * runs. Match commands travel as text over the one WebSocketClient, which sendMessage and
 * initWebSocket connect on demand once a user is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PlatformCore {
	/**
	 * Created with the core and reused: shutdown and ClearSessionCallback disconnect it, and
	 * initWebSocket reconnects the same object.
	 */
	WebSocketClient socket = new WebSocketClient();
	private ServerApi networkClient;
	OrderedStore friendCache; //the user's friends
	/**
	 * Keys are boxed Long match ids; getMatch, addMatch and removeMatch all box a long, so lookups
	 * hit the same keys.
	 */
	private final LinkedHashMap matches = new LinkedHashMap();
	/**
	 * Keeps track of the current user.
	 *
	 */
	UserAccount user;
	TournamentRegistry matchCache;
	MessageQueue playerCache;
	AvatarCache avatarCache;
	/**
	 * Set only by the first init call and null until then.
	 */
	static PlatformCore instance;
	Activity activity;
	/**
	 * Static and filled lazily by getServer from the environment seen at that moment, then kept
	 * for later calls.
	 */
	private static ApiServer server;
	private TournamentSocketHandler socketHandler;
	/**
	 * Written by SessionInitCallback: set to the code on failure and cleared on success; isReady
	 * and getError read it.
	 */
	static ErrorCode lastError = null;
	private long gameId;
	private Environment environment;

	protected PlatformCore() {
		super();
	}

	private PlatformCore(Activity activity) {
		super();
		this.activity = activity;
		// The game id is fixed at 1000 here, and nothing shown changes it, so the branches that
		// test for 42 take their non-42 path.
		this.gameId = 1000;
	}

	public static Match getMatch(long id) {
		// Returns null for an id that was never added or has been removed.
		return (Match) instance.matches.get(id);
	}

	public static void loginWithFacebook(Activity activity, VoidCallback callback) {
		FacebookSession.openActiveSession(activity, true, new FbLoginCallback(callback));
	}

	public static void openMarket(Context context) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pname:com.mellenia.client"));
		context.startActivity(intent);
	}

	static void sendMessage(final String messageStr) {
		Log.d("NEXA", "Sending WebSocket message");
		// When the socket is down, the message goes to a PublishOnConnect listener that sends it
		// once the socket opens. If initWebSocket declines because the device is offline, no user
		// is set or the connection fails, the message is not sent and nothing reports it.
		if (instance.socket.isConnected()) {
			instance.socket.send(messageStr);
		} else {
			Log.d("NEXA", "WebSocket is not connected! Connecting...");
			initWebSocket(new PublishOnConnect(messageStr));
		}
	}

	public static void createAccount(String userName, String password, String email, String avatarId, UserCallback callback) {
		instance.networkClient.createAccount(userName, password, email, avatarId, callback);
	}

	public static void login(String userName, String password, LoginCallback callback) {
		boolean upgradePendingAccount = false;
		// A registered user already logged in gets ALREADY_LOGGED_IN. An anonymous one sets
		// upgradePendingAccount, so the server is asked to upgrade that account rather than start
		// a new session.
		if (isUserLoggedIn()) {
			if (!instance.user.isAnonymous()) // If logged in user is already a registered user
			{
				callback.onError(ErrorCode.ALREADY_LOGGED_IN);
				return;
			} else
				upgradePendingAccount = true;
		}

		final UserLoginCallback userLoginCallback = new UserLoginCallback(callback);
		instance.networkClient.login(userName, password, upgradePendingAccount, userLoginCallback);
	}

	public static void fetchBytes(String urlStr, BytesCallback callback) {
		instance.networkClient.fetchBytes(urlStr, callback);
	}

	public static void fetchPlayer(String playerName, ResponseCallback callback) {
		HttpApi.getPlayerInfo(callback, playerName);
	}

	public static void updateUserSettings(HashMap settings, ResponseCallback callback) {
		HttpApi.updateUserSettings(settings, new UpdateSettingsCallback(callback));
	}

	static void setUser(UserAccount user) {
		instance.user = user;
	}

	public static void sendChallenge(Player opponent, MatchParams matchParams) {
		// Produces a message such as "CP 17 {...}": the opponent's uid followed by the parameters
		// as JSON, including the game id.
		final String messageStr = "CP " + opponent.getUid() + " " + matchParams.toJson();
		sendMessage(messageStr);
	}

	static void addMatch(Match match) {
		instance.matches.put(match.id, match);
	}

	public static void setPublishListener(CodeMessageListener publishListener) {
		instance.socketHandler.publishListener = publishListener;
	}

	public static void setMatchListener(MatchListener matchListener) {
		instance.socketHandler.tournamentListener = matchListener;
	}

	public static void joinMatch(MatchParams matchParams, MatchListener matchListener) {
		// A null listener keeps whichever listener was installed earlier.
		if (matchListener != null) {
			setMatchListener(matchListener);
		}
		sendMessage("J " + matchParams.toJson());
	}

	/**
	 * Fetches the friends of the logged-in user and stores them in the friend cache.
	 * 
	 * @param callback
	 *            Response will be a list of Friend
	 */
	public static void getFriends(FriendListCallback callback) {
		if (!isUserLoggedIn()) {
			Log.e("nexa-core", "A user must be logged in to get the friends.");
			callback.onError(ErrorCode.GENERIC_ERROR);
		} else {
			final FriendsCallback friendsCallback = new FriendsCallback(callback);
			instance.networkClient.fetchFriends(friendsCallback);
		}
	}

	private static void initSession(BooleanCallback callback) {
		Log.d("NEXA", "doInitRequest");
		String preToken = null;
		// With game id 42 the FacebookSession step is skipped, and anonymousLogin receives a null
		// token.
		if (instance.gameId != 42) {
			if (instance == null) {
				throw new IllegalStateException();
			}
			final Context applicationContext = instance.activity.getApplicationContext();

			FacebookSession ses = new FacebookSession(applicationContext);
			FacebookSession.setActiveSession(ses);

			if (ses.getState() == FbSessionState.CREATED) {
				Log.d("NEXA", "You don't have any previous FB Auth token");
			} else if (ses.getState() == FbSessionState.CREATED_TOKEN_LOADED) {
				Log.d("NEXA", "You have an existing FB token!");
				// A stored token is sent with the "FB" prefix, the same prefix loginFb uses. With
				// no stored token, preToken stays null.
				preToken = "FB" + ses.getAccessToken();
			}
		}

		final SessionInitCallback initCallback = new SessionInitCallback(callback);
		instance.networkClient.anonymousLogin(preToken, initCallback);
	}

	/**
	 * Calls {@link #logout(LoginCallback, boolean)} with {@code true}.
	 * 
	 * @param callback
	 *            Gets the user account.
	 */
	public static void logout(final LoginCallback callback) {
		// Defaults goAnon to true.
		logout(callback, true);
	}

	/**
	 * Sends the current user to the server; the local session is cleared once the server answers.
	 *
	 * @param callback
	 *            Gets the user account.
	 */
	public static void logout(final LoginCallback callback, boolean goAnon) {
		if (!isUserLoggedIn()) {
			Log.w("nexa-core", "User is not logged in.");
			callback.onError(ErrorCode.GENERIC_ERROR);
		} else {
			// The wrapper clears the stored user and disconnects the socket on both success and
			// error, before the caller's callback runs.
			final ClearSessionCallback listener = new ClearSessionCallback(callback);
			instance.networkClient.logout(instance.user, listener, goAnon);
		}
	}

	public static void listAvatars(ResponseCallback callback) {
		instance.networkClient.listAvatars(callback);
	}

	public static void addFriends(ResponseCallback callback, List usernames) {
		instance.networkClient.addFriends(callback, usernames);
	}

	public static boolean isReady() {
		// True once init has created the instance and the latest session init did not fail.
		return instance != null && lastError == null;
	}

	public static PlatformCore getInstance() {
		return instance;
	}

	public void shutdown() {
		if (socket.isConnected()) {
			socket.disconnect();
		}
	}

	public static boolean init(Activity activity, Environment environment, final BooleanCallback callback) {
		boolean ret;
		// The first call builds the instance, wires every cache and the socket handler, then
		// starts the session and returns true. Later calls return false.
		if (instance == null) {
            Log.d("nexa-core", "Initialising nexa lib with game-id 1000");
            instance = new PlatformCore(activity);

            // environment must be set before initSession, because getServer reads it when the
            // first request builds a URL.
            instance.environment = environment;
            instance.networkClient = environment.getServerApi();
            instance.matchCache = new TournamentRegistry();
            instance.avatarCache = new AvatarCache();
            instance.playerCache = new MessageQueue();
            instance.friendCache = new OrderedStore();
            instance.socketHandler = new TournamentSocketHandler();
            PlatformCore.initSession(callback);
            ret = true;
        } else {
            Log.w("nexa-core", "nexa lib already initialized.");
            Log.d("nexa-core", "User is logged in: " + isLoggedIn());
            // Later calls ignore their activity and environment arguments and only restart the
            // session when no user is stored.
            if (!isLoggedIn()) {
                Log.d("NEXA", "Logging in user again.");
                PlatformCore.initSession(callback);
            }
            ret = false;
        }
		return ret;
	}

	/**
	 *
	 * @param listener
	 *            The websocket connection listener.
	 * @return whether websocket initialization succeeded
	 * 
	 */
	public static boolean initWebSocket(LoggingSocketListener listener) {
		// Returns true only when a connect call was made and did not throw. Being offline, already
		// connected, having no user, or a SocketConnectException each returns false.
		if (!isOnline()) {
			Log.d("NEXA", "Not online, can't init websocket");
			return false;
		}

		if (instance.socket.isConnected()) {
			Log.d("NEXA Me", "WebSocket already initialized.");
			return false;
		}
		final String uri = "ws://" + getServer().host + ":8888/ws_func";
		if (isUserLoggedIn()) {
			final String path = uri + "?gid=" + instance.gameId + "&id=" + instance.user.getUid();
			Log.d("NEXA", "Connecting to WebSocket URI: " + path);
			// The listener is placed on the handler before connecting, so the handler can pass it
			// the connection's events.
			instance.socketHandler.listener = listener;
			try {
				instance.socket.connect(path, instance.socketHandler);
			} catch (SocketConnectException webSocketException) {
				Log.e("nexa-core", "Exception while connectingto server '" + uri + "'", webSocketException);
				return false;
			}
			return true;
		} else {
			Log.d("NEXA", "Not logged in, cannot setup websocket.");
			return false;
		}

	}

	public static ErrorCode getError() {
		return lastError;
	}

	/**
	 *
	 * Starts the coin purchase activity of the client application.
	 *
	 * @param context
	 *            The context used to start the activity.
	 */
	public static void buyCoins(Context context) {
		Intent intent = new Intent("com.mellenia.client.BUY_COINS");
		// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity,
		// which Android otherwise rejects.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void removeMatch(Match match) {
		// Long.valueOf matches the boxed key type that addMatch stored.
		instance.matches.remove(Long.valueOf(match.id));
	}

	public static int getVersion() {
		return 3;
	}

	/**
	 *
	 * Used to check whether the client application is installed on the device.
	 *
	 * @return Whether the client app is installed.
	 */
	public static boolean isAppInstalled() {
		// Scans the full installed-application list on each call and stops at the first package
		// name that matches.
		List apps = instance.activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
			ApplicationInfo appInfo = (ApplicationInfo) iterator.next();
			if (appInfo.packageName.equals("com.mellenia.client")) {
				return true;
			}
		}
		return false;
	}

	public static Context getContext() {
		return instance.activity;
	}

	public static boolean isOnline() {
		// Reads the system service through the stored activity, so it only works after init.
		ConnectivityManager cm = (ConnectivityManager) instance.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	public static long getGameId() {
		return instance.gameId;
	}

	/**
	 *
	 * @return A new game request for the current game id.
	 */
	public static GameRequest createGameRequest() {
		return new GameRequest(instance.gameId);
	}

	public static UserAccount getUser() {
		return instance.user;
	}

	public static boolean isLoggedIn() {
		// Unlike isUserLoggedIn, this throws NullPointerException when called before init.
		return (instance.user != null);
	}

	public static ApiServer getServer() {
		// The first call fixes the server from the environment at that time; it is never rebuilt
		// afterwards.
		if (server == null) {
			server = new ApiServer(instance.environment);
		}
		return server;
	}

	public static Context getActivity() {
		return instance.activity;
	}

	public static boolean isUserLoggedIn() {
		return (instance != null && instance.user != null);
	}

	public static TournamentRegistry getMatchCache() {
		return instance.matchCache;
	}

	public static AvatarCache getAvatarCache() {
		return instance.avatarCache;
	}

	public static boolean isFbSessionOpen() {
		// True only when an active session exists and reports itself opened.
		return (FacebookSession.getActiveSession() != null && FacebookSession.getActiveSession().isOpened());
	}

	/**
	 *
	 * @param accessToken
	 *            The Facebook access token.
	 * @param callback
	 *            A callback for the response.
	 */
	protected final void loginFb(String accessToken, final VoidCallback callback) {
		// The same "FB" prefix as the stored-token path in initSession; FbInitCallback stores the
		// resulting user.
		final String authToken = "FB" + accessToken;
		final FbInitCallback initCallback = new FbInitCallback(this, callback);
		instance.networkClient.authTokenLogin(authToken, initCallback);
	}
}

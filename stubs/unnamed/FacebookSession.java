// Stand-in for the Facebook SDK's Session. Nothing leaves the machine: signing in makes an access
// token and keeps it on the device (SharedPreferences); a session with a kept token opens at once.
// Each state change is reported once to the callbacks, posted to the main looper. Setting the
// active session sends the SDK's ACTIVE_SESSION_UNSET / ACTIVE_SESSION_SET local broadcasts.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FacebookSession {
    public static final String ACTION_ACTIVE_SESSION_SET = "com.facebook.sdk.ACTIVE_SESSION_SET";
    public static final String ACTION_ACTIVE_SESSION_UNSET = "com.facebook.sdk.ACTIVE_SESSION_UNSET";

    /** SharedPreferences file and key of the kept token. */
    static final String TOKEN_CACHE = "facebook_session_stand_in";
    static final String TOKEN_KEY = "access_token";
    private static final String BUNDLE_TOKEN = "unnamed.FacebookSession.token";
    private static final String BUNDLE_STATE = "unnamed.FacebookSession.state";

    private static final Object LOCK = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FacebookSession activeSession;

    private final Context context;
    private final List<FbSessionListener> callbacks = new CopyOnWriteArrayList<FbSessionListener>();
    private volatile FbSessionState state;
    private volatile String token;

    public FacebookSession(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.token = preferences(this.context).getString(TOKEN_KEY, null);
        this.state = token != null ? FbSessionState.CREATED_TOKEN_LOADED : FbSessionState.CREATED;
    }

    public static FacebookSession getActiveSession() {
        synchronized (LOCK) {
            return activeSession;
        }
    }

    public static void setActiveSession(FacebookSession session) {
        FacebookSession old;
        synchronized (LOCK) {
            old = activeSession;
            if (old == session) {
                return;
            }
            // The old session is not closed here, unlike the SDK's Session, which closes it when
            // another becomes active.
            activeSession = session;
        }
        if (old != null) {
            LocalBroadcastManager.getInstance(old.context).sendBroadcast(new Intent(ACTION_ACTIVE_SESSION_UNSET));
        }
        if (session != null) {
            LocalBroadcastManager.getInstance(session.context).sendBroadcast(new Intent(ACTION_ACTIVE_SESSION_SET));
        }
    }

    /**
     * Makes a new session the active one and opens it, if it has a kept token or may sign in.
     * @return the session, or null (nobody is told) when there is no token and no sign-in allowed
     */
    public static FacebookSession openActiveSession(Activity activity, boolean allowLoginUI, FbSessionListener callback) {
        FacebookSession session = new FacebookSession(activity);
        if (session.state != FbSessionState.CREATED_TOKEN_LOADED && !allowLoginUI) {
            return null;
        }
        setActiveSession(session);
        session.addCallback(callback);
        session.open();
        return session;
    }

    /** Opens the session, signing in (a new kept token) if it holds none. */
    public void openForRead(FbSessionListener callback) {
        if (callback != null) {
            addCallback(callback);
        }
        open();
    }

    /** Sign-in never waits for another activity here, so there is no result to take. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void addCallback(FbSessionListener callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(FbSessionListener callback) {
        callbacks.remove(callback);
    }

    public FbSessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public String getAccessToken() {
        return token;
    }

    /** Opens a session that holds a token but is not open; reports nothing otherwise. */
    public void reconnect() {
        if (state == FbSessionState.CREATED_TOKEN_LOADED) {
            open();
        }
    }

    /** Keeps the token of an open session on the device again (if it was dropped); reports nothing. */
    public void refresh() {
        if (isOpened() && token != null) {
            preferences(context).edit().putString(TOKEN_KEY, token).apply();
        }
    }

    public static FacebookSession restoreSession(Context context, FbSessionListener callback, Bundle bundle) {
        if (bundle == null || !bundle.containsKey(BUNDLE_STATE)) {
            return null;
        }
        FacebookSession session = new FacebookSession(context);
        session.token = bundle.getString(BUNDLE_TOKEN);
        FbSessionState saved = FbSessionState.valueOf(bundle.getString(BUNDLE_STATE));
        if (saved.isOpened() && session.token != null) {
            session.state = saved;
        } else {
            session.state = session.token != null ? FbSessionState.CREATED_TOKEN_LOADED : FbSessionState.CREATED;
        }
        session.addCallback(callback);
        return session;
    }

    public static void saveSession(FacebookSession session, Bundle bundle) {
        if (session != null) {
            bundle.putString(BUNDLE_TOKEN, session.token);
            bundle.putString(BUNDLE_STATE, session.state.name());
        }
    }

    @Override
    public String toString() {
        return "{FacebookSession state:" + state + ", token:" + (token == null ? "null" : "ACCESS_TOKEN_REMOVED") + "}";
    }

    /**
     * OPENING is reported, then OPENED with the token (kept, or made and kept now). OPENED is set
     * when its report runs, so a callback told OPENING does not see the session open yet.
     */
    private void open() {
        synchronized (this) {
            if (state == FbSessionState.OPENING || state.isOpened()) {
                return;
            }
            state = FbSessionState.OPENING;
        }
        report(FbSessionState.OPENING);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    token = "LOCAL" + UUID.randomUUID().toString().replace("-", "");
                    preferences(context).edit().putString(TOKEN_KEY, token).apply();
                }
                state = FbSessionState.OPENED;
                tell(FbSessionState.OPENED);
            }
        });
    }

    private void report(final FbSessionState reported) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                tell(reported);
            }
        });
    }

    private void tell(FbSessionState reported) {
        for (FbSessionListener callback : callbacks) {
            // The exception is always null here, since sign-in never fails in this stub; the SDK
            // passes one with CLOSED_LOGIN_FAILED.
            callback.onSessionStateChange(this, reported, null);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE);
    }
}

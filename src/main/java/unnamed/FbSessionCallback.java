/*
 * Session listener registered by SessionInitCallback after a successful session init. On every
 * state change it logs, then calls reconnect on the currently active FacebookSession. It ignores
 * the session, state and exception passed in.
 */
package unnamed;

import android.util.Log;

final class FbSessionCallback implements FbSessionListener {

    final SessionInitCallback initCallback;

    FbSessionCallback(SessionInitCallback initCallback) {
        super();
        this.initCallback = initCallback;
    }

    @Override
    public final void onSessionStateChange(FacebookSession session, FbSessionState state, Exception ex) {
        Log.d("NEXA", "***** FB: Opened the active session: " + FacebookSession.getActiveSession());
        final FacebookSession activeSession = FacebookSession.getActiveSession();
        activeSession.reconnect();
    }
}

package unnamed;

import android.util.Log;

final class FbSessionCallback implements FbSessionListener {

    final InitCallback2 initCallback;

    FbSessionCallback(InitCallback2 initCallback) {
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

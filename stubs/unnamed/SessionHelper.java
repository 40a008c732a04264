// Stand-in for the Facebook SDK's UiLifecycleHelper: the activity's session callback follows the
// active session, told by the ACTIVE_SESSION_SET / ACTIVE_SESSION_UNSET local broadcasts.
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class SessionHelper {
    public final Activity activity;
    public final FbSessionListener callback;
    public final LocalBroadcastManager broadcastManager;
    public final BroadcastReceiver receiver;

    public SessionHelper(Activity activity, FbSessionListener callback) {
        this.activity = activity;
        this.callback = callback;
        this.broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Nothing here registers this receiver, so it hears nothing; UiLifecycleHelper registers
        // it in onResume.
        this.receiver = new ActiveSessionReceiver();
    }

    /** Moves the callback from the session it was last added to onto the active session. */
    private final class ActiveSessionReceiver extends BroadcastReceiver {
        private FacebookSession followed;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null) {
                return;
            }
            if (followed != null) {
                followed.removeCallback(callback);
                followed = null;
            }
            if (FacebookSession.ACTION_ACTIVE_SESSION_SET.equals(intent.getAction())) {
                followed = FacebookSession.getActiveSession();
                if (followed != null) {
                    followed.addCallback(callback);
                }
            }
        }
    }
}

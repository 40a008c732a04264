package unnamed;

import android.app.Activity;

/**
 * Receives a looked-up player for the challenge dialog and continues on the UI thread; a failed
 * lookup is dropped without any message.
 */
final class UserLookupCallback implements ResponseCallback {
    final ChallengeFriendDialog dialog;

    UserLookupCallback(ChallengeFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null player is passed on, and the runnable reports it as an unknown user.
        Player user = (Player) data;
        Activity activity = (Activity) dialog.context;
        activity.runOnUiThread(new UserLookupRunnable(this, user));
    }

    @Override
    public final void onError(ErrorCode errorCode) {
    }
}

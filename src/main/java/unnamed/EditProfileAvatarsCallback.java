/*
 * Receives the list of avatar ids for the profile editor and moves pager setup to the UI thread.
 * On error only a log line is written.
 */
package unnamed;

import android.util.Log;

import java.util.List;

final class EditProfileAvatarsCallback implements ResponseCallback {
    EditProfileAvatarsCallback(FacebookAliasDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List)result;
        dialog.activity.runOnUiThread(new AvatarPagerSetupRunnable(this, list));
    }

    @Override
    public final void onError(ErrorCode error) {
        Log.d("avatars", "failed to load: " + error);
    }

    final FacebookAliasDialog dialog;
}

/*
 * Receives the avatar id list for the create-account dialog and builds its avatar pager on the UI
 * thread; on failure it only writes a debug log.
 */
package unnamed;

import android.util.Log;

import java.util.List;

final class CreateAccountAvatarsCallback implements ResponseCallback {
    final CreateAccountDialog dialog;

    CreateAccountAvatarsCallback(CreateAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object data) {
        List avatarIds = (List) data;
        dialog.activity.runOnUiThread(new AvatarPagerRunnable(this, avatarIds));
    }

    @Override
    public final void onError(ErrorCode code) {
        Log.d("avatars", "failed to load: " + code);
    }
}

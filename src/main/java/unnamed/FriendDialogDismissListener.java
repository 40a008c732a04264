/*
 * Decline handler for FriendChallengeDialog. It only dismisses the dialog and makes no
 * PlatformCore call.
 */
package unnamed;

import android.view.View;

final class FriendDialogDismissListener implements View.OnClickListener {
    FriendDialogDismissListener(FriendChallengeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    final FriendChallengeDialog dialog;
}

/*
 * Posted to the UI thread by ChallengeFriendCallback; it opens the challenge dialog with the
 * friend list and with the context and match listener carried by that callback.
 */
package unnamed;

import java.util.ArrayList;

final class ShowFriendDialogRunnable implements Runnable {
    final ChallengeFriendCallback parent;
    private final ArrayList friends;

    ShowFriendDialogRunnable(ChallengeFriendCallback parent, ArrayList friends) {
        this.parent = parent;
        this.friends = friends;
    }

    @Override
    public final void run() {
        ChallengeFriendDialog dialog = new ChallengeFriendDialog(parent.context, parent.listener, friends);
        dialog.show();
    }
}

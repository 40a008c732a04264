/*
 * Finishes a player lookup on the UI thread: a null result shows an "Unknown user" toast,
 * otherwise the stake selection dialog opens for that player with the challenge dialog's context
 * and match listener.
 */
package unnamed;

import android.widget.Toast;

final class UserLookupRunnable implements Runnable {
    final UserLookupCallback parent;
    private final Player user;

    UserLookupRunnable(UserLookupCallback parent, Player user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void run() {
        if (user == null) {
            Toast.makeText(parent.dialog.context, "Unknown user", Toast.LENGTH_SHORT).show();
        } else {
            SelectStakeDialog dialog = new SelectStakeDialog(parent.dialog.context, parent.dialog.tournamentListener, user);
            dialog.show();
        }
    }
}

/*
 * A UI-thread task posted by onLeave while an offer dialog is open. Unless the match is already
 * HAS_LEFT, it closes that dialog, shows a new waiting dialog and toasts that the named player
 * didn't respond.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class OpponentTimeoutTask implements Runnable {
    private final Match tournament;
    final TournamentListener listener;
    private final Activity activity;
    private final Player player;

    OpponentTimeoutTask(TournamentListener listener, Match tournament, Activity activity, Player player) {
        this.listener = listener;
        this.tournament = tournament;
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void run() {
        if(tournament.getState() != MatchState.HAS_LEFT) {
            listener.dialog.dismiss();
            // Cleared so that a later onLeave, which checks this field, does not post the task
            // again.
            listener.dialog = null;
            listener.waitingDialog = new WaitingDialog(listener, this.activity);
            listener.waitingDialog.show();
            Toast.makeText(activity, "Player " + player.getUsername() + " didn't respond...", Toast.LENGTH_LONG).show();
        }

    }
}

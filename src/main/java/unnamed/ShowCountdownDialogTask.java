/*
 * A UI-thread task for a starting match. It closes any dialog the listener has open, then shows a
 * countdown dialog whose finish starts the match through MatchStartCountdownListener.
 */
package unnamed;

import android.app.Activity;

final class ShowCountdownDialogTask implements Runnable {
    final TournamentListener listener;
    private final Activity activity;
    private final Match tournament;

    ShowCountdownDialogTask(TournamentListener listener, Activity activity, Match tournament) {
        this.listener = listener;
        this.activity = activity;
        this.tournament = tournament;
    }

    @Override
    public final void run() {
        if(listener.dialog != null) {
            listener.dialog.dismiss();
            listener.dialog = null;
        }

        MatchStartCountdownListener callback = new MatchStartCountdownListener(this, tournament);
        (new CountdownDialog(activity, callback)).show();
    }
}

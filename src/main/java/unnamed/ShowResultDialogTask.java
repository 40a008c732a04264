package unnamed;

import android.app.Activity;

final class ShowResultDialogTask implements Runnable {
    private final Match tournament;
    private final Activity activity;
    final TournamentListener listener;

    ShowResultDialogTask(TournamentListener listener, Activity activity, Match tournament) {
        this.listener = listener;
        this.activity = activity;
        this.tournament = tournament;
    }

    /**
     * Shows a friend's challenge to the given match (the server's CP message).
     */
    @Override
    public final void run() {
        (new FriendChallengeDialog(activity, tournament)).show();
    }
}

/*
 * Queued onto the UI thread by PlayClickListener: opens SelectStakeDialog with the screen's
 * tournament listener when ConnectionChecker reports a connection; otherwise nothing further
 * happens here.
 */
package unnamed;

import android.app.Activity;

final class ShowPlayDialogTask implements Runnable {

	final PlayClickListener listener;
	private final Activity activity;

	ShowPlayDialogTask(PlayClickListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		TournamentListener tournamentListener = this.listener.screen.tournamentListener;
		if (ConnectionChecker.checkConnected(activity)) {


            SelectStakeDialog dialog = new SelectStakeDialog(activity, tournamentListener);
            dialog.show();
        }
	}
}

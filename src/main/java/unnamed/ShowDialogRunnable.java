package unnamed;

import android.app.Activity;

final class ShowDialogRunnable implements Runnable {

	final DelayedDialogThread	thread;
	private final Activity		activity;

	ShowDialogRunnable(DelayedDialogThread thread, Activity activity) {
		this.thread = thread;
		this.activity = activity;
	}

	@Override
	public final void run () {
		final TournamentResultDialog resultDialog = new TournamentResultDialog(this.activity, this.thread.screen.connection,
				new DialogResultListener(this));
		resultDialog.show();
		// Recorded on the main menu's match listener so a rematch offer can find the open dialog.
		this.thread.screen.director.getMainMenuScreen().tournamentListener.offerDialog = resultDialog;
	}

}

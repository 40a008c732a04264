/*
 * Runs on the Android UI thread after the solved dialog's OK. It shows an updating progress dialog
 * and records the current puzzle as solved under its difficulty in the controller's profile. It
 * then dismisses the dialog and returns to the single-player menu.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

final class UpdateProfileRunnable implements Runnable {
	final SolvedListener listener;
	
	UpdateProfileRunnable(SolvedListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;

	}

    private final Activity activity;

	@Override
	public final void run() {
    	// The dialog is stored on the SolvedListener's field and passed to SaveAndExitCallback,
    	// which dismisses that same instance.
    	listener.dialog = ProgressDialog.show(activity, "Updating profile", "Real soon now...", true, true);
        listener.screen.director.getAchievements().recordResult(listener.screen.puzzle.gameId.difficulty, GameOutcome.SOLVED, listener.screen.puzzle);        
        SaveAndExitCallback callback = new SaveAndExitCallback(listener.screen, listener.screen.director, listener.dialog);
        callback.dismissAndReturn();
    }
}

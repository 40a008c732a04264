/*
 * Runs on the Android UI thread after a back press. It shows a saving progress dialog, records the
 * current puzzle as a quit result under its difficulty, then dismisses the dialog and goes to the
 * single-player menu.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

final class SaveGameRunnable implements Runnable {
	final GamePlayBackHandler listener;
	
	SaveGameRunnable(GamePlayBackHandler listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;

	}

    private final Activity activity;

	@Override
	public final void run() {
    	// The dialog is stored on the back handler and passed on, because SaveAndExitCallback
    	// dismisses that same instance.
    	listener.dialog = ProgressDialog.show(activity, "Saving game", "Real soon now...", true, true);
        listener.controller.getAchievements().recordResult(listener.screen.puzzle.gameId.difficulty, GameOutcome.QUIT, listener.screen.puzzle);        
        SaveAndExitCallback callback = new SaveAndExitCallback(listener.screen, listener.controller, listener.dialog);
        callback.dismissAndReturn();
    }
}

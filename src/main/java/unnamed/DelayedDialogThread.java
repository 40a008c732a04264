/*
 * Waits one second on its own thread, then shows the match result dialog on the Android UI thread
 * through ShowDialogRunnable.
 */
package unnamed;

import android.app.Activity;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class DelayedDialogThread extends Thread {

	final MultiplayerScreen	screen;

	DelayedDialogThread(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		final Activity activity = SudokuAndFriendsApplication.getInstance();
		try {
			Thread.sleep(1000);
		}
		catch (InterruptedException e) {
			// An interrupted wait is only logged; the dialog is still shown.
			e.printStackTrace();
		}
		activity.runOnUiThread(new ShowDialogRunnable(this, activity));
	}

}

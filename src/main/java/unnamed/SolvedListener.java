/*
 * OK handler of the solved dialog. A click hands an UpdateProfileRunnable to the Android UI
 * thread, which records the solve, shows and dismisses a progress dialog, and returns to the menu.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class SolvedListener extends ClickListener {
    final GamePlayScreen screen;
    /**
     * Filled in by UpdateProfileRunnable with the dialog it shows.
     */
    ProgressDialog dialog;

	SolvedListener(GamePlayScreen screen) {
		this.screen = screen;		
	}

    @Override
    public final void clicked(InputEvent event) {
		Log.d("SinglePlayerPlayScreen", "Succesful");

		Activity activity = SudokuAndFriendsApplication.getInstance();
		activity.runOnUiThread(new UpdateProfileRunnable(this, activity));
	}
}

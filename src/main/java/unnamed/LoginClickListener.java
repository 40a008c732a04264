/*
 * Login tap handler: gets the application's Activity and uses runOnUiThread to put
 * ShowLoginDialogTask on Android's UI thread, not the thread delivering the click.
 */
package unnamed;

import android.app.Activity;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class LoginClickListener extends ClickListener {

	final MainMenuScreen screen;

	LoginClickListener(MainMenuScreen mainMenuScreen) {
		this.screen = mainMenuScreen;
	}

	@Override
	public final void clicked( final InputEvent event ) {

        final Activity activity = SudokuAndFriendsApplication.getInstance();
        activity.runOnUiThread(new ShowLoginDialogTask(this, activity));
	}

}

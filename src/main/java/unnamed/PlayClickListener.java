/*
 * Play tap handler: plays the button sound, then runs ShowPlayDialogTask on the Android UI thread
 * with the application's Activity.
 */
package unnamed;

import android.app.Activity;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class PlayClickListener extends ClickListener {

	final MainMenuScreen screen;

	PlayClickListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked( final InputEvent event ) {

		SoundManager.play( "button" );
		final Activity activity = SudokuAndFriendsApplication.getInstance();

		activity.runOnUiThread(new ShowPlayDialogTask(this, activity));

	}
}

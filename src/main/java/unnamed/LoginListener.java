/*
 * Receives login dialog results. A successful login posts LoginSuccessTask through Gdx.app.post;
 * every other outcome except CANCELLED posts an error toast through the game's handler, and a
 * cancel is ignored.
 */
package unnamed;

import android.util.Log;

final class LoginListener implements LoginDialogListener {

	final MainMenuScreen screen;

	LoginListener(MainMenuScreen mainMenuScreen) {
		this.screen = mainMenuScreen;
	}

	@Override
	public final void onLoggedIn(UserAccount user) {

		Log.d("Sudoku", "UXV Login sucessful");
		
		Gdx.app.post(
				new LoginSuccessTask(this, user));

	}

	@Override
	public final void onLoginOutcome(LoginOutcome outcome) {
		if (outcome != LoginOutcome.CANCELLED) {
			screen.game.handler.post( new LoginErrorToast( this, outcome ) );
		}
	}
}

/*
 * Handles the back key during play by saving the game as quit and returning to the menu. The work
 * is handed to the Android UI thread because it opens a progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class GamePlayBackHandler extends BackButtonProcessor {
    final GamePlayScreen screen;
    /**
     * Set by SaveGameRunnable to the saving dialog it shows.
     */
    ProgressDialog dialog;

    public GamePlayBackHandler(GamePlayScreen screen, GameController controller) {
        super(controller);
        this.screen = screen;
    }

    @Override
    public final boolean onBackPressed() {
        Gdx.app.info("MultiplayerScreen",
                       "Caught the back button");

        Activity activity = SudokuAndFriendsApplication.getInstance();
		activity.runOnUiThread(new SaveGameRunnable(this, activity));

        // Returning true consumes the key, so the scene that follows this handler in the
        // multiplexer never sees it.
        return true;
    }
}

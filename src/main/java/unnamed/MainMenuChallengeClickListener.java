/*
 * Challenge button handler: plays the button sound, then runs ChallengeTask on the Android UI
 * thread with the application's Activity. The package constructor's byte argument is ignored and
 * only forwards to the private one.
 */
package unnamed;

import android.app.Activity;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class MainMenuChallengeClickListener extends ClickListener {

    final MainMenuScreen screen;

    private MainMenuChallengeClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    MainMenuChallengeClickListener(MainMenuScreen screen, byte unused) {
        this(screen);
    }

    @Override
    public final void clicked(InputEvent event) {
        SoundManager.play("button");
        final Activity activity = SudokuAndFriendsApplication.getInstance();
        activity.runOnUiThread(new ChallengeTask(this, activity));
    }



}

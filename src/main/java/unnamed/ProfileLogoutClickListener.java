package unnamed;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class ProfileLogoutClickListener extends ClickListener {

    final MainMenuScreen screen;

    /**
     * Set on click and cleared by ProfileLogoutCallback on success or error, so repeat taps start no
     * second logout.
     */
    boolean loggingOut = false;

    ProfileLogoutClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event) {

        // The sound plays on every tap, also while a logout is still pending.
        SoundManager.play("button");

        if (this.loggingOut == false) {
            // Set before the task is posted, so taps made before it runs are ignored.
            this.loggingOut = true;
            SudokuAndFriendsApplication.getInstance().runOnUiThread(new ProfileLogoutTask(this));
        }

    }
}

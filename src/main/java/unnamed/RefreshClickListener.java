package unnamed;

import se.melnera.sudoku.SudokuAndFriendsApplication;

final class RefreshClickListener extends ClickListener {

    final MainMenuScreen screen;

    /**
     * Set on click and cleared by RefreshCallback on success or error, so repeat taps start no
     * second refresh.
     */
    boolean refreshing = false;

    RefreshClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event) {

        SoundManager.play("button");

        if (this.refreshing == false) {
            this.refreshing = true;
            SudokuAndFriendsApplication.getInstance().runOnUiThread(new RefreshTask(this));
        }

    }
}

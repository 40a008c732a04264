/*
 * Resumes a quit game. On click it rebuilds the board from the saved quit string in the
 * difficulty's stats, loads that board into the play screen and switches to it.
 */
package unnamed;

final class ContinueGameListener extends ClickListener {
	final LevelButtonListener parent;
    private DifficultyStats savedGame;

    public ContinueGameListener(LevelButtonListener parent, DifficultyStats savedGame) {
        this.parent = parent;
    	this.savedGame = savedGame;
    }

    @Override
    public void clicked(InputEvent event) {
        // The saved string is never null here, because this listener is only created when
        // lastQuitInfo was non-null.
        Board board = Board.parse(this.savedGame.lastQuitInfo);
        GamePlayScreen playScreen = parent.screen.controller.getGamePlayScreen();
		playScreen.setPuzzle(board);
       parent.screen.controller.setScreen(playScreen);
    }
}

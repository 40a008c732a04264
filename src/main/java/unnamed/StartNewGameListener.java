/*
 * "Start new" handler of the continue dialog. It drops the saved quit game for the difficulty,
 * keeping that game's id as the last solution. It then generates a new puzzle for the row's
 * difficulty and switches to the play screen.
 */
package unnamed;

final class StartNewGameListener extends ClickListener {
    private DifficultyStats saveData;
    private PlayerProfile profile;
	final LevelButtonListener parent;

    public StartNewGameListener(LevelButtonListener parent, PlayerProfile profile, DifficultyStats stats) {
        this.parent = parent;
        this.profile = profile;
        this.saveData = stats;
    }

    @Override
    public void clicked(InputEvent event) {
        PlayerProfile savedProfile = this.profile;
        int difficultyIndex = this.saveData.difficulty;

        // saveData.difficulty is used as an ordinal into Difficulty.values(); an index outside
        // that array throws ArrayIndexOutOfBoundsException.
        Difficulty parsedDifficulty = Difficulty.values()[difficultyIndex];
		DifficultyStats stats = (DifficultyStats)savedProfile.statsByDifficulty.get(parsedDifficulty);

		// lastQuitInfo is still set here, because this listener is only created when it was
		// non-null. Clearing it afterwards means the next click on the row starts a new game
		// without asking.
		stats.lastSolution = Board.parse(stats.lastQuitInfo).gameId;
        stats.lastQuitInfo = null;

        BoardGenerator.getInstance();
        Board board = BoardGenerator.createPuzzle(this.profile, parent.difficulty);
        GamePlayScreen playScreen = parent.screen.controller.getGamePlayScreen();
        playScreen.setPuzzle(board);
        parent.screen.controller.setScreen(playScreen);
    }
}

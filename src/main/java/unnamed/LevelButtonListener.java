/*
 * Click handler for one difficulty row in the single-player menu. A locked row only plays the
 * button sound. An unlocked row either opens a continue-or-start-new dialog, when the difficulty's
 * stats hold a quit game, or generates a fresh puzzle for that difficulty and switches to the play
 * screen.
 */
package unnamed;

import android.util.Log;

final class LevelButtonListener extends ClickListener {
	private LevelProgress progress;
	/**
	 * Read by StartNewGameListener to choose the difficulty of the new puzzle.
	 */
	Difficulty difficulty;
	final SinglePlayerMenuScreen screen;

	public LevelButtonListener(SinglePlayerMenuScreen screen, LevelProgress progress, Difficulty difficulty) {
		this.screen = screen;
		this.progress = progress;
		this.difficulty = difficulty;
	}
	
	@Override
	public void clicked(InputEvent event) {
		SoundManager.play("button");
		if(progress.isUnlocked(difficulty)) {
			PlayerProfile profile = screen.controller.getAchievements();
			DifficultyStats stats = profile.getStats(difficulty);
			if(stats.lastQuitInfo != null) {
				Log.d("", "We have a saved sudoku. " + stats.lastQuitInfo);
				MessageDialog dialog = new MessageDialog(screen.resources, "Continue?", "You have an \nongoing game", "Continue", new ContinueGameListener(this, stats), "Start new", new StartNewGameListener(this, profile, stats));
				dialog.attachTo(screen.scene);
			} else {
				BoardGenerator.getInstance();
				Board board = BoardGenerator.createPuzzle(profile, difficulty);
				GamePlayScreen playScreen = screen.controller.getGamePlayScreen();
				// The puzzle is handed to the play screen before setScreen, the same order the
				// continue and start-new paths use.
				playScreen.setPuzzle(board);
				screen.controller.setScreen(playScreen);
			}
		}

	}
}

/*
 * Handles cell changes on the multiplayer board: it places the number and, the first time the
 * puzzle reads as complete, runs the screen's end-of-match check.
 */
package unnamed;

final class MultiplayerMoveListener extends PlacementHandler {

	final MultiplayerScreen	screen;

	MultiplayerMoveListener(MultiplayerScreen screen, SudokuScreen calling) {
		super(calling);
		this.screen = screen;
	}

	@Override
	public final void onCellChanged (Cell cell) {
		this.screen.placeNumber(cell, true);

		synchronized (this.screen.finished) {
			// The finished flag makes onBoardReady run at most once per match, even if later
			// changes keep the puzzle complete.
			if (this.screen.puzzle.isComplete() && !this.screen.finished) {
				this.screen.finished = true;
				this.screen.onBoardReady();
			}
		}
	}

}

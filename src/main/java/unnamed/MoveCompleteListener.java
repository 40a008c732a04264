package unnamed;

import java.util.ArrayList;

final class MoveCompleteListener implements TweenListener {

	final SudokuScreen screen;
	private final int number;
	private final Tile pending;
	private final Tile from;
	private final Tile to;

	MoveCompleteListener(SudokuScreen screen, int number, Tile pending, Tile from, Tile to) {
		this.screen = screen;
		this.number = number;
		this.pending = pending;
		this.from = from;
		this.to = to;
	}

	/**
	 * On completion this either ends the game or refills the pad slot, then drops the target's
	 * candidate markers.
	 */
	public final void onEvent(int eventType) {
		if (eventType == 8) {
			// Finish the game once the board is complete, otherwise refill the digit pad
			if (this.screen.puzzle.isComplete()) {
				// Only gameplay screens react to a finished board.
				if (this.screen instanceof GamePlayScreen) {
					this.screen.onBoardReady();
				}
			} else {
				Tile digitTile = this.screen.createNumberTile(this.number, false);
				// In candidate mode the pad shows the candidate buttons; leaving the mode adds it.
				if (!this.screen.candidateMode) this.screen.scene.addActor(digitTile);
				this.screen.digitCells[this.number - 1] = digitTile;
			}
		// Update the new cell
			this.screen.boardGroup.addActor(this.pending);
			this.pending.setPosition(this.from.getX(), this.from.getY());
			this.to.setHighlighted(false);
			ArrayList subTiles = this.to.getSubTiles();

			for (int index = 0; index < subTiles.size(); ++index) {
				Tile subTile = (Tile) subTiles.get(index);
				subTile.remove();
			}

		// Clear sub-tiles
			this.to.clearSubTiles();
		}
	} // end of onAnimationEnd
}

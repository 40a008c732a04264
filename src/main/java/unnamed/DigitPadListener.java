/*
 * Candidate-mode digit button handler: each tap toggles that digit's pencil mark on the selected
 * cell, removing an existing marker or adding one, and dims the button while the mark is present.
 */
package unnamed;

final class DigitPadListener extends ClickListener {

	final SudokuScreen screen;

	DigitPadListener(SudokuScreen screen) {
		this.screen = screen;
	}

	public final void clicked(InputEvent event) {
		Tile button = (Tile)event.getTarget();

		// With no cell selected, the tap does nothing.
		if (this.screen.selectedTile != null) {
			int number = button.getNumber();
			Tile existing = this.screen.selectedTile.findSubTile(number);
			// Digits run 1 to 9, so number - 1 indexes the pad array.
			Tile digitButton = this.screen.digitButtons[number - 1];

			if (existing != null) {
				this.screen.selectedTile.removeSubTile(existing);
				existing.remove();
				existing.applyDim(false);
				digitButton.applyDim(false);
			} else {
				this.screen.addCandidateTile(this.screen.selectedTile, number);
				digitButton.applyDim(true);
			}
		}
	}
}

/*
 * Completes a placement when a digit tile is clicked while a board cell is selected. It asks the
 * screen for conflicts; a rejected digit is animated as a conflict and the selection is cleared,
 * while an accepted one gives the selected cell the digit tile's owner and value.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public final class SelectionHandler extends ClickListener {

	final SudokuScreen	screen;

	protected SelectionHandler (SudokuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked (InputEvent event) {
		final Tile tile = (Tile)event.getListenerActor();
		// A click with no selected cell does nothing.
		if (this.screen.selectedTile != null) {
			this.screen.pendingTile = tile;
			final Cell newCell = tile.getCell();
			final Pair<Boolean, List<int[]>> sameNumberFound = this.screen.findConflicts(tile, this.screen.selectedTile.getCell());

			// first false means rejected; in a match, MultiplayerScreen.findConflicts also makes a
			// wrong digit false.
			if (!sameNumberFound.first) {
				this.screen.animateConflicts(newCell, this.screen.selectedTile, this.screen.pendingTile, sameNumberFound.second);
				this.screen.clearSelection();
				this.screen.pendingTile = null;
			}
			else {
				// pendingTile stays set on acceptance, for use by the change that setOwner
				// triggers.
				this.screen.selectedTile.getCell().setOwner(newCell.player, newCell.value);
			}
		}
	}

}

/*
 * Click handler on empty board tiles: makes the tapped tile, which must be a Tile, the selection.
 */
package unnamed;

final class TileSelectListener extends ClickListener {

	final SudokuScreen screen;

	TileSelectListener(SudokuScreen screen) {
		this.screen = screen;
	}

	public final void clicked(InputEvent event) {
		Tile tile = (Tile)event.getTarget();
		this.screen.selectTile(tile);
	}
}

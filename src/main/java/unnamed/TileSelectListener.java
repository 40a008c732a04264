package unnamed;

/**
 * Selects the tapped empty tile on the board.
 */
final class TileSelectListener extends kk {

	final SudokuScreen screen;

	TileSelectListener(SudokuScreen screen) {
		this.screen = screen;
	}

	public final void a(iu event) {
		Tile tile = (Tile)event.b;
		this.screen.selectTile(tile);
	}
}

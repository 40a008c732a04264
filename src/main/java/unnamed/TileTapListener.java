/*
 * Click handler on candidate markers: selects the stored parent cell tile, not the tapped marker.
 */
package unnamed;

final class TileTapListener extends ClickListener {

	final SudokuScreen screen;
	private final Tile tile;

	TileTapListener(SudokuScreen screen, Tile tile) {
		this.screen = screen;
		this.tile = tile;
	}

	public final void clicked(InputEvent event) {
		this.screen.selectTile(this.tile);
	}
}

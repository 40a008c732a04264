/*
 * Board listener that setPuzzle registers: each cell change runs placeNumber with transferBrick
 * true.
 */
package unnamed;

public class PlacementHandler implements CellListener {

	final SudokuScreen screen;

	protected PlacementHandler(SudokuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCellChanged(Cell cell) {
		this.screen.placeNumber(cell, true);
	}
}

/*
 * Back-key processor placed first in the screen's input chain; it returns true for every back
 * press, reporting it handled.
 */
package unnamed;

final class SudokuScreenBackHandler extends BackButtonProcessor {

	final SudokuScreen screen;

	SudokuScreenBackHandler(SudokuScreen screen, GameController director) {
		super(director);
		this.screen = screen;
	}

	@Override
	public final boolean onBackPressed() {
		return true;
	}
}

package unnamed;

/**
 * Input handler that is always active for this screen.
 */
final class ScreenTask extends BackButtonProcessor {

	final SudokuScreen screen;

	ScreenTask(SudokuScreen screen, GameController director) {
		super(director);
		this.screen = screen;
	}

	@Override
	public final boolean onBackPressed() {
		return true;
	}
}

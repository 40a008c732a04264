package unnamed;

final class TilePulseAction extends ko {

	final SudokuScreen screen;
	private final Tile tile;

	TilePulseAction(SudokuScreen screen, iq actor, Tile tile) {
		super(actor);
		this.screen = screen;
		this.tile = tile;
	}

	/**
	 * Starts a drag with a 70%-opaque copy that grows to 1.5x, while the original is hidden.
	 */
	public final kn a() {
		kn payload = new kn();
		payload.d = this.tile;
		this.tile.a(false);
		Tile copy = Tile.copyOf(this.screen.assets, this.tile);
		copy.c(84.0F, 84.0F);
		copy.o().s = 0.7F;
		i grow;
		(grow = i.a(copy, 4, 0.7F).a(1.5F, 1.5F).a(GameController.tweenManager)).a(r.b);
		copy.e(copy.g() / 2.0F, copy.h() / 2.0F);
		kk button = this.tile.findButton();
		// Stops the button from firing as a tap while its tile is being dragged.
		if (button != null && button.b != -1) {
			button.e = true;
			button.d = false;
			button.c = false;
		}

		payload.a = copy;
		return payload;
	}

	public final void a(iu event, float x, float y, int pointer, kp target) {
		super.a(event, x, y, pointer, target);
		// Shows the original tile again when the drag ends.
		this.tile.a(true);
	}
}

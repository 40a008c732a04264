/*
 * Drag source for pad tiles. On drag start it hides the tile and carries the tile itself as the
 * payload object. The visible drag actor is an 84x84 copy at 0.7 alpha that tweens toward 1.5 with
 * a bounce. dragStop shows the original tile again.
 */
package unnamed;

final class TileDragSource extends DragSource {

	final SudokuScreen screen;
	private final Tile tile;

	TileDragSource(SudokuScreen screen, Actor actor, Tile tile) {
		super(actor);
		this.screen = screen;
		this.tile = tile;
	}

	public final DragPayload dragStart() {
		DragPayload payload = new DragPayload();
		payload.setObject(this.tile);
		this.tile.setVisible(false);
		Tile copy = Tile.copyOf(this.screen.assets, this.tile);
		copy.setSize(84.0F, 84.0F);
		// Set after copyOf, which has already applied the source's dim alpha.
		copy.getColor().a = 0.7F;
		TweenAnimation.to(copy, 4, 0.7F).target(1.5F, 1.5F).start(GameController.tweenManager).ease(BounceEase.OUT);
		copy.setOrigin(copy.getWidth() / 2.0F, copy.getHeight() / 2.0F);
		ClickListener button = this.tile.findButton();
		// Cancels the pending click so the drag is not also handled as a tap.
		if (button != null) button.cancel();

		payload.setDragActor(copy);
		return payload;
	}

	public final void dragStop(InputEvent event, float x, float y, int pointer, DropTarget target) {
		super.dragStop(event, x, y, pointer, target);
		this.tile.setVisible(true);
	}
}

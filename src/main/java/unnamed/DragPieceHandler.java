/*
 * Flings a placed tile off the board: it animates the tile past the nearest screen edge along the
 * fling's main axis and puts the cell's empty brick back in place.
 */
package unnamed;

public final class DragPieceHandler extends ActorGestureListener {

	final SudokuScreen	screen;

	protected DragPieceHandler (SudokuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void fling (InputEvent event, float deltaX, float deltaY) {
		double[] btnPos = new double[2];
		Tile tile = (Tile)event.getTarget();

		Vector2 p = new Vector2(tile.getX(), tile.getY());
		// Converts to stage coordinates before the tile moves from the board group to the scene,
		// so it keeps its place on screen.
		p = this.screen.boardGroup.localToStageCoordinates(p);
		btnPos[0] = p.x;
		btnPos[1] = p.y;

		// The larger delta picks the axis; for example deltaX -30 and deltaY 10 is horizontal, and
		// the negative sign sends the tile to x = -cellWidth.
		boolean vert = Math.abs(deltaY) > Math.abs(deltaX);

		tile.remove();
		this.screen.scene.addActor(tile);
		tile.setPosition((float)btnPos[0], (float)btnPos[1]);

		MoveAction out;

		if (vert) {
			// Targets lie a full cell beyond the design area, or, going down, also past the scene
			// offset plus 100, so the tile is fully out of view before removal.
			out = ActionFactory.moveTo(tile.getX(), deltaY < 0 ? (-this.screen.cellHeight - this.screen.scene.offsetY - 100) : (SudokuScreen.designHeight + this.screen.cellHeight));
		}
		else {
			out = ActionFactory.moveTo(deltaX < 0 ? -this.screen.cellWidth : (SudokuScreen.designWidth + this.screen.cellWidth), tile.getY());
		}

		final Cell cell = tile.getCell();
		// Player and value -1 mark the cell as empty; the cells grid and emptyCells are indexed
		// column first.
		cell.player = -1;
		Tile emptyTile = this.screen.emptyCells[cell.col][cell.row];
		this.screen.emptyBricks.addBrick(emptyTile);
		this.screen.cells[cell.col][cell.row] = emptyTile;
		cell.value = -1;
		cell.player = -1;

		tile.addAction(ActionFactory.sequence(out, ActionFactory.removeActor(tile)));
	}
}

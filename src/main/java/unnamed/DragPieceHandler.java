package unnamed;

public final class DragPieceHandler extends ke {

	final SudokuScreen	screen;

	protected DragPieceHandler (SudokuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a (iu event, float deltaX, float deltaY) {
		double[] btnPos = new double[2];
		Tile tile = (Tile)event.b;

		il p = new il(tile.e(), tile.f());
		p = this.screen.boardGroup.b(p);
		btnPos[0] = p.g;
		btnPos[1] = p.h;

		// Ties count as horizontal, so a swipe of equal deltaX and deltaY flings sideways.
		boolean vert = Math.abs(deltaY) > Math.abs(deltaX);

		tile.a();
		this.screen.scene.a(tile);
		tile.a((float)btnPos[0], (float)btnPos[1]);

		jc out;

		if (vert) {
			out = jb.a(tile.e(), deltaY < 0 ? (-this.screen.cellHeight - this.screen.scene.d - 100) : (SudokuScreen.designHeight + this.screen.cellHeight));
		}
		else {
			out = jb.a(deltaX < 0 ? -this.screen.cellWidth : (SudokuScreen.designWidth + this.screen.cellWidth), tile.f());
		}

		// The cell reverts to the empty tile and both player and value become -1, so later moves
		// treat it as free.
		final Cell cell = tile.getCell();
		cell.player = -1;
		Tile empyTile = this.screen.emptyCells[cell.col][cell.row];
		this.screen.moveHistory.addBrick(empyTile);
		this.screen.cells[cell.col][cell.row] = empyTile;
		cell.value = -1;
		cell.player = -1;

		// The fling runs first and the tile is removed only after it finishes.
		tile.a(jb.a(out, jb.a(tile)));
	}
}

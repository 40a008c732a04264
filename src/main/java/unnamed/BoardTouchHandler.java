/*
 * Turns drags over the board into cell placements. While the pointer moves, drag keeps the empty
 * brick nearest the pointer selected and dimmed on the shared SudokuScreen. On drop, the dragged
 * digit goes into that selected cell if no peer holds the same number; a multiplayer screen also
 * requires the solved number. Otherwise the screen animates the conflict.
 */
package unnamed;

import java.util.List;

public final class BoardTouchHandler extends DropTarget {

	final SudokuScreen	screen;

	/**
	 * Set by drag when the pointer leaves the vertical band between the actor's y plus 10 and its
	 * height minus 10; reset only undoes the selection in that case.
	 */
	private boolean			dragging	= false;

	private final double[]	xyout		= new double[2];

	public BoardTouchHandler (SudokuScreen screen, Actor widget) {
		super(widget);
		this.screen = screen;
	}

	@Override
	public final void reset () {
		// A drag that ended inside the band keeps its selected brick; only an out-of-band drag
		// clears it.
		if (this.dragging && this.screen.selectedTile != null) {
			this.screen.selectedTile.applyDim(false);
			this.screen.clearSelection();
		}
	}

	@Override
	public final void drop (DragSource source, DragPayload payload) {
		final Tile dragActor = (Tile)payload.getDragActor();
		final Tile draggedTile = (Tile)payload.getObject();
		draggedTile.setPosition(dragActor.getX(), dragActor.getY());
		// Relies on drag having selected a tile before the drop; the target cell is the nearest
		// brick, not the point under the dragged actor.
		final Cell newCell = this.screen.selectedTile.getCell();
		final List<int[]> sameNumberFound = this.screen.puzzle.getPeers(draggedTile.getNumber(), newCell.row, newCell.col);

		boolean multi = this.screen instanceof MultiplayerScreen;

		boolean correct = this.screen.puzzle.getNumber(newCell.row, newCell.col) == draggedTile.getNumber();

		// A single-player drop needs no conflicting peer; a multiplayer drop also needs the solved
		// number. For example, dropping 5 where the solution is 3 is rejected in a match even with
		// no peers, but accepted alone.
		if (sameNumberFound.size() == 0 && (multi && correct || !multi)) { // Not a conflict
			this.screen.pendingTile = draggedTile;
			// The placed tile stops being a drag source, so it can't be dragged again.
			this.screen.dragAndDrop.removeSource(source);
			newCell.player = draggedTile.getNumber();
			// -2 is the code MultiplayerScreen.placeNumber handles as this player's own placement.
			newCell.value = -2;
			newCell.setOwner(newCell.player, newCell.value);
		}
		else {
			this.screen.animateConflicts(newCell, this.screen.selectedTile, draggedTile, sameNumberFound);
		}
	}

	@Override
	public final boolean drag (float x, float y) {
		this.xyout[0] = x;
		this.xyout[1] = y;
		final BrickManager manager = this.screen.emptyBricks;
		Tile clickedTile = null;
		float minDistance = Float.MAX_VALUE;
		// Linear scan over every empty brick, keeping the smallest centre distance. For a 40x40
		// tile at (100,100), the centre is (120,120); a pointer at (123,124) is 5 away.
		for (int i = 0; i < manager.bricks.size(); ++i) {
			final Tile next = manager.bricks.get(i);
			float centerX = next.getX() + (next.getWidth() / 2);
			float centerY = next.getY() + (next.getHeight() / 2);
			float distance = (float)Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
			if (distance < minDistance) {
				minDistance = distance;
				clickedTile = next;
			}
		}

		if (clickedTile != null) {
			clickedTile.applyDim(true);
			// Only the previous selection is undimmed, so exactly one brick stays dimmed while
			// dragging.
			if (this.screen.selectedTile != null && this.screen.selectedTile != clickedTile) {
				this.screen.selectedTile.applyDim(false);
			}

			this.screen.selectTile(clickedTile);

			float top = this.getActor().getY() + 10;
			float bottom = this.getActor().getHeight() - 10;
			if (y < top || y > bottom) {
				this.dragging = true;
			}
			else {
				this.dragging = false;
			}
		}

		return true;
	}

}

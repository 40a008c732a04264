package unnamed;

/**
 * Stand-in for the engine's drag listener (obfuscated kq): after a touch leaves its tap square it reports
 * dragStart, then drag on each move, then dragStop on release. Coordinates are the listener actor's.
 */
public class DragListener extends InputListener {
	private float tapSquareSize = 14, touchDownX, touchDownY;
	private int pressedPointer = -1, button;
	private boolean dragging;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// A button of -1 is not treated as any button here, unlike libGDX, where it is.
		if (pressedPointer != -1 || pointer == 0 && button != this.button) return false;
		pressedPointer = pointer;
		touchDownX = x;
		touchDownY = y;
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer != pressedPointer) return;
		if (!dragging && (Math.abs(touchDownX - x) > tapSquareSize || Math.abs(touchDownY - y) > tapSquareSize)) {
			dragging = true;
			dragStart(event, x, y, pointer);
		}
		if (dragging) drag(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != pressedPointer) return;
		boolean wasDragging = dragging;
		cancel();
		if (wasDragging) dragStop(event, x, y, pointer);
	}

	public void dragStart(InputEvent event, float x, float y, int pointer) {
	}

	public void drag(InputEvent event, float x, float y, int pointer) {
	}

	public void dragStop(InputEvent event, float x, float y, int pointer) {
	}

	public void cancel() {
		dragging = false;
		pressedPointer = -1;
	}

	public void setTapSquareSize(float halfTapSquareSize) {
		tapSquareSize = halfTapSquareSize;
	}

	public void setButton(int button) {
		this.button = button;
	}
}

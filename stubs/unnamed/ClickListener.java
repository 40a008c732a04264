package unnamed;

/**
 * Stand-in for the engine's click listener (also written TapListener, ClickHandler and kk): clicked is called
 * when a touch that went down on the listener actor is released over it (or near where it went down).
 */
public class ClickListener extends InputListener {
	public float tapSquareSize = 14;
	public int pressedPointer = -1;
	public boolean pressed, over, cancelled;
	private float downX, downY;

	public void clicked(InputEvent event) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Any button but 0 is refused here; libgdx checks the button only for pointer 0.
		if (pressed || button != 0) return false;
		pressed = over = true;
		pressedPointer = pointer;
		downX = x;
		downY = y;
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer == pressedPointer && !cancelled) over = isOver(event.getListenerActor(), x, y);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != pressedPointer) return;
		boolean click = !cancelled && isOver(event.getListenerActor(), x, y);
		pressed = over = cancelled = false;
		pressedPointer = -1;
		if (click) clicked(event);
	}

	public boolean isOver(Actor actor, float x, float y) {
		Actor hit = actor.hit(x, y);
		return hit != null && hit.isDescendantOf(actor) || Math.abs(x - downX) < tapSquareSize && Math.abs(y - downY) < tapSquareSize;
	}

	/** Makes the touch in progress no click. */
	public void cancel() {
		if (pressedPointer == -1) return;
		cancelled = true;
		over = pressed = false;
	}
}

package unnamed;

/** Stand-in for the engine's gesture listener (obfuscated ke); only the fling gesture is used. */
public class ActorGestureListener extends InputListener {
	/** Distance in stage units a touch must travel between down and up to count as a fling. */
	public float flingDistance = 20;
	private int pointer = -1;
	private float downX, downY;
	private long downTime;

	/** Velocities in stage units per second, y up. */
	public void fling(InputEvent event, float velocityX, float velocityY) {
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (this.pointer != -1) return false;
		this.pointer = pointer;
		downX = event.getStageX();
		downY = event.getStageY();
		downTime = Gdx.input.getCurrentEventTime();
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != this.pointer) return;
		this.pointer = -1;
		float dx = event.getStageX() - downX, dy = event.getStageY() - downY;
		// Only distance decides a fling here; libgdx's gesture detector also needs the touch to
		// end within its max fling delay.
		if (dx * dx + dy * dy <= flingDistance * flingDistance) return;
		float seconds = Math.max(Gdx.input.getCurrentEventTime() - downTime, 1000000L) / 1e9f;
		fling(event, dx / seconds, dy / seconds);
	}
}

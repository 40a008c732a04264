package unnamed;

/** Stand-in for the engine's move-to action (obfuscated jc): moves its actor from where it is to (x, y). */
public class MoveAction extends TemporalAction {
	public float endX, endY;
	private float startX, startY;

	@Override
	protected void begin() {
		startX = actor.x;
		startY = actor.y;
	}

	@Override
	protected void update(float percent) {
		actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}
}

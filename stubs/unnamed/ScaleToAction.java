package unnamed;

/** Stand-in for the engine's scale-to action (obfuscated ji): scales its actor from its scale to (scaleX, scaleY). */
public class ScaleToAction extends TemporalAction {
	public float endX, endY;
	private float startX, startY;

	@Override
	protected void begin() {
		startX = actor.scaleX;
		startY = actor.scaleY;
	}

	@Override
	protected void update(float percent) {
		actor.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}
}

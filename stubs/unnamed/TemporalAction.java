package unnamed;

/** Stand-in base for actions that run over a duration, eased by interpolation (linear when null). */
public abstract class TemporalAction extends Action {
	public float duration, time;
	public Easing interpolation;
	private boolean began, complete;

	@Override
	public boolean act(float delta) {
		if (complete) return true;
		if (!began) {
			begin();
			began = true;
		}
		time += delta;
		complete = time >= duration;
		float percent = complete ? 1 : time / duration;
		// Unlike libGDX, no reverse or end().
		update(interpolation == null ? percent : interpolation.compute(percent));
		return complete;
	}

	/** Takes the start values from the actor, on the first act. */
	protected abstract void begin();

	protected abstract void update(float percent);
}

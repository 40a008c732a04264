package unnamed;

/** Stand-in for the tween engine's tween: moves up to four values of a target from their start to the target values. */
public final class TweenAnimation extends Tween {
	private Object target;
	private int type;
	private ActorAccessor accessor;
	private Easing equation = Quad.INOUT;
	private int count;
	/**
	 * Values are held in fixed arrays of four, while the tween engine sizes them by its
	 * combined-attributes limit, three unless changed.
	 */
	private final float[] startValues = new float[4];
	private final float[] targetValues = new float[4];
	private final float[] values = new float[4];

	/** A tween of the target's values of the given type over duration seconds. */
	public static TweenAnimation to(Object target, int type, float duration) {
		TweenAnimation tween = new TweenAnimation();
		tween.reset();
		tween.target = target;
		tween.type = type;
		tween.gap = duration;
		if (target != null) {
			tween.accessor = Tweens.accessorFor(target.getClass());
			if (tween.accessor == null) throw new RuntimeException("No accessor registered for " + target.getClass().getName());
		}
		return tween;
	}

	/** A tween that sets the values at once when it starts. */
	public static TweenAnimation set(Object target, int type) {
		return to(target, type, 0);
	}

	/**
	 * Only the one- and two-value targets are offered here, while the tween engine also takes
	 * three and any number of values.
	 */
	public TweenAnimation target(float value) {
		targetValues[0] = value;
		return this;
	}

	public TweenAnimation target(float value1, float value2) {
		targetValues[0] = value1;
		targetValues[1] = value2;
		return this;
	}

	public TweenAnimation ease(Easing equation) {
		this.equation = equation;
		return this;
	}

	@Override
	public TweenAnimation delay(float seconds) {
		super.delay(seconds);
		return this;
	}

	@Override
	public TweenAnimation start(TweenManager manager) {
		super.start(manager);
		return this;
	}

	@Override
	protected void onStart() {
		if (target != null) count = accessor.getValues(target, type, startValues);
	}

	private void apply(float[] from) {
		if (target != null) accessor.setValues(target, type, from);
	}

	@Override
	protected void onForward() {
		apply(startValues);
	}

	@Override
	protected void onBackward() {
		apply(targetValues);
	}

	@Override
	protected void onTransition(int step, int lastStep, boolean inRun, float delta) {
		if (!inRun && step > lastStep) {
			apply(isReverseStep(lastStep) ? startValues : targetValues);
		} else if (!inRun && step < lastStep) {
			apply(isReverseStep(lastStep) ? targetValues : startValues);
		} else if (gap < 1e-11f) {
			apply((delta > -1e-11f) == !isReverseStep(step) ? targetValues : startValues);
		} else {
			float time = isReverseStep(step) ? gap - position : position;
			float t = equation.compute(time / gap);
			for (int i = 0; i < count; i++) values[i] = startValues[i] + t * (targetValues[i] - startValues[i]);
			apply(values);
		}
	}
}

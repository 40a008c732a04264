package unnamed;

/** Stand-in for the tween engine's easing equation: maps the run fraction t (0..1) to the value fraction. */
public abstract class Easing {
	public abstract float compute(float t);
}

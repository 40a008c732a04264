package unnamed;

/** Stand-in for the tween engine's path interpolation: a value at t along count points. */
public interface Interpolator {
	float interpolate(float t, float[] points, int count);
}

package unnamed;

public final class FloatArrayInterpolator implements Interpolator {
	@Override
	public final float interpolate(float alpha, float[] points, int count) {
		// Picks the sample pair around alpha, clamped so t0+1 is in range. With 5 points and alpha
		// 0.6: t0 = floor(2.4) = 2, weight 0.4.
		int t0 = Math.min(Math.max((int)Math.floor(alpha * (count - 1)), 0), count - 2);
        return points[t0] + (points[t0 + 1] - points[t0]) * ((count - 1) * alpha - t0);
    }
}

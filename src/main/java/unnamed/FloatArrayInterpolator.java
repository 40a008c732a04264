package unnamed;

public final class FloatArrayInterpolator implements Interpolator {
	@Override
	public final float interpolate(float alpha, float[] target, int stride) {
		// Picks the sample pair around alpha, clamped so t0+1 is in range. With stride 5 and alpha
		// 0.6: t0 = floor(2.4) = 2, weight 0.4.
		int t0 = Math.min(Math.max((int)Math.floor(alpha * (stride - 1)), 0), stride - 2);
        return target[t0] + (target[t0 + 1] - target[t0]) * ((stride - 1) * alpha - t0);
    }
}

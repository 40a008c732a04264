package unnamed;

final class BounceInOut extends BounceEase {
	@Override
	public final float interpolate(final float t) {
		// bounce in
		if (t < 0.5f) return IN.interpolate(2f * t) * 0.5f;
		// bounce out
		else return OUT.interpolate(2f * t - 1f) * 0.5f + 0.5f;
	}

	@Override
	public final String toString() {
		return "Bounce.INOUT";
	}
}

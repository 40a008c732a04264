/*
 * Joins IN and OUT over t: below 0.5 it returns IN(2t)/2, otherwise OUT(2t-1)/2+0.5, so t=0.75
 * gives OUT(0.5)*0.5+0.5.
 */
package unnamed;

final class BounceInOut extends BounceEase {
	@Override
	public final float compute(final float t) {
		// bounce in
		if (t < 0.5f) return IN.compute(2f * t) * 0.5f;
		// bounce out
		else return OUT.compute(2f * t - 1f) * 0.5f + 0.5f;
	}

	@Override
	public final String toString() {
		return "Bounce.INOUT";
	}
}

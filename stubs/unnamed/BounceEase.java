package unnamed;

/** Stand-in for the tween engine's bounce equations. */
public abstract class BounceEase extends Easing {
	public static final BounceEase OUT = new BounceOutInterpolator();

	public static final BounceEase IN = new BounceEase() {
		@Override
		public float compute(float t) {
			return 1 - OUT.compute(1 - t);
		}

		@Override
		public String toString() {
			return "Bounce.IN";
		}
	};

	public static final BounceEase INOUT = new BounceInOut();
}

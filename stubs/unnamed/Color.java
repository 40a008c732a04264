package unnamed;

/** Stand-in for the engine's RGBA colour (components 0..1). */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);

	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color(Color color) {
		set(color);
	}

	/**
	 * This stub does not clamp components to 0..1, while the engine's Color does.
	 */
	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public Color set(Color color) {
		return set(color.r, color.g, color.b, color.a);
	}
}

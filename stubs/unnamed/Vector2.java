package unnamed;

/** Stand-in for the engine's 2D vector (obfuscated il): a mutable point. */
public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}

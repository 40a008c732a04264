package unnamed;

/** Stand-in for the engine's 4x4 matrix (column-major), with the operations the game uses. */
public class Matrix4 {
	public final float[] val = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	public Matrix4 set(Matrix4 other) {
		System.arraycopy(other.val, 0, val, 0, 16);
		return this;
	}

	/** Post-multiplies by a translation of (x, y). */
	public Matrix4 translate(float x, float y) {
		for (int i = 0; i < 4; i++) val[12 + i] += val[i] * x + val[4 + i] * y;
		return this;
	}

	/** Post-multiplies by a rotation about the z axis. */
	public Matrix4 rotate(float degrees) {
		double rad = Math.toRadians(degrees);
		float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
		for (int i = 0; i < 4; i++) {
			float x = val[i], y = val[4 + i];
			val[i] = x * c + y * s;
			val[4 + i] = y * c - x * s;
		}
		return this;
	}
}

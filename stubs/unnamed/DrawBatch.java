package unnamed;

/** Stand-in for the engine's sprite batch: keeps the begin/end state, colour and matrices, draws nothing. */
public class DrawBatch {
	public final Matrix4 projection = new Matrix4();
	public final Matrix4 transform = new Matrix4();
	private final Color color = new Color(1, 1, 1, 1);
	private boolean drawing;

	public void begin() {
		if (drawing) throw new IllegalStateException("DrawBatch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("DrawBatch.begin must be called before end.");
		drawing = false;
	}

	public boolean isDrawing() {
		return drawing;
	}

	public void setColor(Color tint) {
		color.set(tint);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		if (!drawing) throw new IllegalStateException("DrawBatch.begin must be called before draw.");
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		draw(region, x, y, width, height);
	}
}

package unnamed;

/** Stand-in for the engine's shape renderer: keeps its state and counts vertices, draws nothing. */
public class ShapePainter {
	public final Color color = new Color(1, 1, 1, 1);
	public final Matrix4 projection = new Matrix4();
	public final Matrix4 transform = new Matrix4();
	public boolean matrixDirty;
	public ShapeKind shapeType;
	public final VertexCounter renderer = new VertexCounter();

	public void begin(ShapeKind kind) {
		if (shapeType != null) throw new RenderException("Call end() before beginning a new shape batch");
		shapeType = kind;
		matrixDirty = false;
		renderer.count = 0;
	}

	public void end() {
		shapeType = null;
	}

	/** The immediate-mode renderer behind the painter; only counts the vertices it is given. */
	public static final class VertexCounter {
		private static final int MAX_VERTICES = 5000;
		int count;

		public int getMaxVertices() {
			return MAX_VERTICES;
		}

		public int getNumVertices() {
			return count;
		}

		/**
		 * Colour ignored; the engine keeps it for the next vertex.
		 */
		public void color(float r, float g, float b, float a) {
		}

		public void vertex(float x, float y) {
			if (count == MAX_VERTICES) throw new RenderException("Too many vertices");
			count++;
		}
	}
}

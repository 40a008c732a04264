package unnamed;

/** Stand-in for the engine's sprite batch: keeps the begin/end state and the matrices, draws nothing. */
public class DrawBatch {
	public final Matrix4 projection = new Matrix4();
	public final Matrix4 transform = new Matrix4();
	private boolean drawing;

	public void begin() {
		if (drawing) throw new IllegalStateException("DrawBatch.end must be called before begin.");
		drawing = true;
	}

	public void end() {
		if (!drawing) throw new IllegalStateException("DrawBatch.begin must be called before end.");
		drawing = false;
	}
}

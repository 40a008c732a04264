package unnamed;

/** Stand-in for the engine's runtime exception thrown by the shape renderer. */
public class RenderException extends RuntimeException {
	public RenderException(String message) {
		super(message);
	}
}

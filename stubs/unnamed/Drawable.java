package unnamed;

/** Stand-in for the engine's drawable: something with a natural size that an Image or Button shows. */
public interface Drawable {
	float getMinWidth();

	float getMinHeight();
}

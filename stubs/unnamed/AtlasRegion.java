package unnamed;

/** Stand-in for the engine's atlas region: a named region of an atlas page. */
public class AtlasRegion extends TextureRegion {
	public final String name;
	/** The region's index, or -1 if it has none. */
	public final int index;
	/** The region's size as packed. */
	public final int width, height;

	public AtlasRegion(Texture page, int x, int y, int width, int height, String name, int index) {
		super(page, x, y, width, height);
		this.name = name;
		this.index = index;
		this.width = width;
		this.height = height;
	}
}

package unnamed;

/** Stand-in for the engine's texture-region drawable (obfuscated kw). */
public class RegionDrawable implements Drawable {
	private TextureRegion region;

	public RegionDrawable(TextureRegion region) {
		this.region = region;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * Reads the region's size on every call, unlike the engine's drawable, which keeps the size
	 * taken when its region is set.
	 */
	public float getMinWidth() {
		return region.getRegionWidth();
	}

	public float getMinHeight() {
		return region.getRegionHeight();
	}
}

package unnamed;

/** A display mode described by its size, refresh rate and bit depth. */
public class DisplayMode {
	public final int width;
	public final int height;
	public final int refreshRate;
	public final int bitsPerPixel;

	/**
	 * Only the size is taken; refresh rate and bit depth stay 0, e.g. "480x800, bpp: 0, hz: 0".
	 */
	public DisplayMode (int width, int height)
	{
		this.width = width;
		this.height = height;
		this.refreshRate = 0;
		this.bitsPerPixel = 0;
	}

	@Override
	public String toString () {
		return width + "x" + height + ", bpp: " + bitsPerPixel + ", hz: " + refreshRate;
	}
}

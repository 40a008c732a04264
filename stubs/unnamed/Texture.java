/*
 * Non-PNG files give width and height 0 here; the engine's texture decodes other formats or
 * throws.
 */
package unnamed;

/** Stand-in for the engine's texture: reads the image file and takes its size from the PNG header. */
public class Texture {
	private final int width;
	private final int height;
	private TextureFilter minFilter = TextureFilter.Nearest;
	private TextureFilter magFilter = TextureFilter.Nearest;

	public Texture(FileHandle file) {
		byte[] data = file.readBytes();
		boolean png = data.length >= 24 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G'
				&& data[12] == 'I' && data[13] == 'H' && data[14] == 'D' && data[15] == 'R';
		width = png ? readInt(data, 16) : 0;
		height = png ? readInt(data, 20) : 0;
	}

	private static int readInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}
}

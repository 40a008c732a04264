package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the engine's bitmap font: reads the metrics of an AngelCode text .fnt (line height,
 * base, per-glyph advance and height) and its page image; measures text.
 */
public class BitmapFont {
	/** The size of a piece of text. */
	public static class TextBounds {
		public float width, height;
	}

	private static final Pattern FIELD = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S*)");
	private final TextureRegion region;
	private final Map<Integer, int[]> glyphs = new HashMap<Integer, int[]>(); // id -> {xadvance, height}
	private final float lineHeight;
	private final float capHeight;

	/** Loads the font; the page image is named by the .fnt's page line. */
	public BitmapFont(FileHandle fontFile) {
		this(fontFile, null);
	}

	public BitmapFont(FileHandle fontFile, FileHandle imageFile) {
		String pageFile = null;
		float lines = 0, base = 0;
		for (String line : fontFile.readString().split("\r?\n")) {
			Map<String, String> fields = fields(line);
			if (line.startsWith("common ")) {
				lines = Integer.parseInt(fields.get("lineHeight"));
				base = Integer.parseInt(fields.get("base"));
			} else if (line.startsWith("page ") && pageFile == null) {
				pageFile = fields.get("file");
			} else if (line.startsWith("char ")) {
				glyphs.put(Integer.parseInt(fields.get("id")),
						new int[] { Integer.parseInt(fields.get("xadvance")), Integer.parseInt(fields.get("height")) });
			}
		}
		lineHeight = lines;
		int[] cap = null;
		for (char c : "MNBDEFHIKLPRTUVWXYZ".toCharArray()) {
			if (cap == null) cap = glyphs.get((int) c);
		}
		// Without a capital glyph this falls back to base; libgdx takes the tallest glyph instead.
		capHeight = cap != null ? cap[1] : base;
		region = new TextureRegion(new Texture(imageFile != null ? imageFile : fontFile.sibling(pageFile)));
	}

	/** The key=value (or key="value") pairs of one .fnt line. */
	private static Map<String, String> fields(String line) {
		Map<String, String> fields = new HashMap<String, String>();
		Matcher m = FIELD.matcher(line);
		while (m.find()) fields.put(m.group(1), m.group(2).replace("\"", ""));
		return fields;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * The size of the text: the widest line's summed advances (line height / 2 for a character the
	 * font lacks) by the cap height plus one line height per further line.
	 */
	public TextBounds getBounds(CharSequence text) {
		float width = 0, lineWidth = 0;
		int lineCount = 1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lineCount++;
				lineWidth = 0;
				continue;
			}
			int[] glyph = glyphs.get((int) c);
			// A missing character adds half a line height here; libgdx's font adds nothing for it.
			lineWidth += glyph != null ? glyph[0] : lineHeight / 2;
			width = Math.max(width, lineWidth);
		}
		TextBounds bounds = new TextBounds();
		bounds.width = width;
		bounds.height = capHeight + (lineCount - 1) * lineHeight;
		return bounds;
	}
}

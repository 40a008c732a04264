package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's texture atlas: parses the text pack file (page blocks, each a page image
 * name, page settings and indented region entries) and loads each page image beside it.
 */
public class TextureAtlas {
	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		String name = null;
		Map<String, String> entry = new HashMap<String, String>();
		for (String line : (packFile.readString() + "\n\n").split("\r?\n", -1)) {
			boolean indented = line.length() > 0 && Character.isWhitespace(line.charAt(0));
			if (name != null && !indented) {
				addRegion(page, name, entry);
				name = null;
			}
			line = line.trim();
			int colon = line.indexOf(':');
			if (line.isEmpty()) {
				page = null;
			} else if (page == null) {
				page = new Texture(packFile.sibling(line));
			} else if (indented && name != null) {
				entry.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
			} else if (colon < 0) {
				name = line;
				entry.clear();
			}
		}
	}

	private void addRegion(Texture page, String name, Map<String, String> entry) {
		int[] xy = ints(entry.get("xy")), size = ints(entry.get("size"));
		boolean rotate = "true".equals(entry.get("rotate"));
		String index = entry.get("index");
		regions.add(new AtlasRegion(page, xy[0], xy[1], size[rotate ? 1 : 0], size[rotate ? 0 : 1], name,
				index == null ? -1 : Integer.parseInt(index)));
	}

	private static int[] ints(String value) {
		String[] parts = value.split(",");
		return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
	}

	/** The first region with the name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name)) return region;
		}
		return null;
	}

	/** The region with the name and index, or null. */
	public AtlasRegion findRegion(String name, int index) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name) && region.index == index) return region;
		}
		return null;
	}
}

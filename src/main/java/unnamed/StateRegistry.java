/*
 * Keeps a weak map from images to saved snapshots so their drawables can be rebuilt from file.
 * saveState records an image, restoreAll loads a new texture from each snapshot and sets a fresh
 * region drawable on the image, and reset forgets them all.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class StateRegistry {

	/**
	 * Weak keys let an entry go once its image is no longer strongly referenced elsewhere.
	 */
	private static WeakHashMap<Image, SavedState>	states	= new WeakHashMap<Image, SavedState>();

	public static void restoreAll () {
		for (Map.Entry<Image, SavedState> e : states.entrySet()) {
			Image image = e.getKey();
			SavedState state = e.getValue();
			// Each restore creates a new texture from the snapshot file on every call.
			Texture texture = new Texture(state.snapshot);
			TextureRegion region = null;
			// -1 in either offset means the region is built with no offsets.
			if (state.offsetX != -1 && state.offsetY != -1) {
				region = new TextureRegion(texture, state.offsetX, state.offsetY);
			}
			else {
				region = new TextureRegion(texture);
			}

			RegionDrawable drawable = new RegionDrawable(region);

			image.setDrawable(drawable);
		}
	}

	public static void saveState (Image image, FileHandle snapshot) {
		final SavedState state = new SavedState();
		state.snapshot = snapshot;
		// Both values are always set, so entries from saveState take the two-argument region
		// branch in restoreAll.
		state.offsetX = 200;
		state.offsetY = 300;
		StateRegistry.states.put(image, state);
	}

	public static void reset () {
		states.clear();
	}

}

package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class StateRegistry {

	private static WeakHashMap<Image, SavedState>	states	= new WeakHashMap<Image, SavedState>();

	public static void restoreAll () {
		for (Map.Entry<Image, SavedState> e : states.entrySet()) {
			Object obj = e.getKey();
			SavedState ss = e.getValue();
			Texture orthoCam = new Texture(ss.snapshot);
			TextureRegion scene = null;
			// -1 in either offset means the scene is built with no offsets.
			if (ss.offsetX != -1 && ss.offsetY != -1) {
				scene = new TextureRegion(orthoCam, ss.offsetX, ss.offsetY);
			}
			else {
				scene = new TextureRegion(orthoCam);
			}

			RegionDrawable clearColor = new RegionDrawable(scene);

			((Image)obj).setDrawable(clearColor);
		}
	}

	/**
	 * Offsets are always 200 and 300 here, so restoreAll takes the offset branch.
	 */
	public static void saveState (Image obj, FileHandle snapshot) {
		final SavedState ss = new SavedState();
		ss.snapshot = snapshot;
		ss.offsetX = 200;
		ss.offsetY = 300;
		StateRegistry.states.put(obj, ss);
	}

	public static void reset () {
		states.clear();
	}

}

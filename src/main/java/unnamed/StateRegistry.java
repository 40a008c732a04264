package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class StateRegistry {

	private static WeakHashMap<jo, SavedState>	states	= new WeakHashMap<jo, SavedState>();

	public static void restoreAll () {
		for (Map.Entry<jo, SavedState> e : states.entrySet()) {
			Object obj = e.getKey();
			SavedState ss = e.getValue();
			es orthoCam = new es(ss.snapshot);
			fs scene = null;
			// -1 in either offset means the scene is built with no offsets.
			if (ss.offsetX != -1 && ss.offsetY != -1) {
				scene = new fs(orthoCam, ss.offsetX, ss.offsetY);
			}
			else {
				scene = new fs(orthoCam);
			}

			kw clearColor = new kw(scene);

			((jo)obj).a(clearColor);
		}
	}

	/**
	 * Offsets are always 200 and 300 here, so restoreAll takes the offset branch.
	 */
	public static void saveState (jo obj, en snapshot) {
		final SavedState ss = new SavedState();
		ss.snapshot = snapshot;
		ss.offsetX = 200;
		ss.offsetY = 300;
		StateRegistry.states.put(obj, ss);
	}

}

package unnamed;

import java.util.ArrayList;

/** Stand-in for the tween engine's manager: updates the started tweens once per frame. */
public final class TweenManager {
	public final ArrayList<Tween> tweens = new ArrayList<Tween>();

	/** Drops finished tweens, then moves the others on by delta seconds. */
	public void update(float delta) {
		for (int i = tweens.size() - 1; i >= 0; i--) {
			Tween tween = tweens.get(i);
			if (tween.isDone() && tween.active) tweens.remove(i);
		}
		// Callbacks may start new tweens; those run from the next update.
		for (int i = 0, n = tweens.size(); i < n; i++) tweens.get(i).update(delta);
	}
}

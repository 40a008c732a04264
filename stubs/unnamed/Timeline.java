package unnamed;

import java.util.ArrayList;

/** Stand-in for the tween engine's timeline: runs its tweens one after another (sequence) or together (parallel). */
public final class Timeline extends Tween {
	private final ArrayList<Tween> children = new ArrayList<Tween>();
	private final boolean sequence;
	private Timeline parent;
	private Timeline current = this;
	private boolean built;

	private Timeline(boolean sequence) {
		this.sequence = sequence;
		reset();
	}

	public static Timeline createSequence() {
		return new Timeline(true);
	}

	/** Opens a nested sequence; push adds to it until end(). */
	public Timeline beginSequence() {
		return open(true);
	}

	/** Opens a nested parallel group; push adds to it until end(). */
	public Timeline beginParallel() {
		return open(false);
	}

	private Timeline open(boolean sequence) {
		Timeline group = new Timeline(sequence);
		group.parent = current;
		current.children.add(group);
		current = group;
		return this;
	}

	/** Closes the innermost open group. */
	public Timeline end() {
		if (current == this) throw new RuntimeException("Nothing to end");
		current = current.parent;
		return this;
	}

	public Timeline push(Tween tween) {
		// No check for a started timeline here; the tween engine throws then.
		current.children.add(tween);
		return this;
	}

	@Override
	public Timeline delay(float seconds) {
		super.delay(seconds);
		return this;
	}

	@Override
	public Timeline start(TweenManager manager) {
		super.start(manager);
		return this;
	}

	/** Lays the children out once: in a sequence each starts when the previous ends. */
	@Override
	public Object begin() {
		if (built) return this;
		built = true;
		for (Tween child : children) {
			child.begin();
			if (sequence) {
				child.delay += gap;
				gap = child.getDuration();
			} else {
				gap = Math.max(gap, child.getDuration());
			}
		}
		return this;
	}

	@Override
	public Object play() {
		super.play();
		for (Tween child : children) child.play();
		return this;
	}

	@Override
	protected void onForward() {
		for (int i = children.size() - 1; i >= 0; i--) children.get(i).rewind();
	}

	@Override
	protected void onBackward() {
		for (Tween child : children) child.seekTo(gap);
	}

	@Override
	protected void onTransition(int step, int lastStep, boolean inRun, float delta) {
		if (!inRun && step != lastStep) {
			// Leaving the run: take every child past its end (or start).
			boolean forward = (step > lastStep) != isReverseStep(lastStep);
			updateChildren(forward ? delta + 1 : -delta - 1, step > lastStep);
			return;
		}
		if (step > lastStep) {
			if (isReverseStep(step)) onBackward(); else onForward();
		} else if (step < lastStep) {
			if (isReverseStep(step)) onForward(); else onBackward();
		}
		updateChildren(isReverseStep(step) ? -delta : delta, delta >= 0);
	}

	private void updateChildren(float delta, boolean inOrder) {
		for (int i = 0, n = children.size(); i < n; i++) children.get(inOrder ? i : n - 1 - i).update(delta);
	}
}

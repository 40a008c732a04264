package unnamed;

public abstract class Tween {
	private boolean finished;
	private boolean delayDone;
	private boolean playing;
	private boolean cancelled;
	/**
	 * Kept in a flag of its own; reset clears it.
	 */
	private boolean stopped;  // if stopped, calls to update() have no effect.
	protected float delay;
	protected float gap;
	/**
	 * Position inside the current segment or gap; it is negative while the start delay is still
	 * counting down.
	 */
	float position;  // relative to current segment, might be different to actual repeat num.
	int cycles;
	/**
	 * Even values are segments, odd values are gaps: a run of n cycles uses 0..2n, so 2n+1 means
	 * past the end. reset sets -2.
	 */
	private int index;  // rewind() sets it to -1
	private boolean inSegment;
	private boolean reversible;
	private float remainder;
	private float segmentLength;
    private int listenMask;
    private TweenListener listener;
    private Object tag;
	boolean autoStart;
    boolean active;
	
    private void notifyListener(int event) {
        // Only events whose bit is set in listenMask reach the listener; the default mask 8 lets
        // only the finish event through.
        if(listener == null || (listenMask & event) <= 0) {
            return;
        }

        listener.onEvent(event);
    }

	/** When a segment is going forwards. */
	protected abstract void onForward();
	/** When a segment is going backwards. */
	protected abstract void onBackward();
	
	/** Runs when play() is called. */
	public Object begin() { return this; }
	
	/** Runs only once, when this tween starts (after delay). */
	protected void onStart() {}
	
	/** Runs at each transition. */
	protected void onTransition(int transIndex, int prevIndex, boolean forward, float len) {}
	
	public void onFinish() {}

	/** Places the tween after its last step; pos is measured from the start. */
	protected final void seekTo(float pos) {
		// Example: delay 1, gap 0.5, segment 2, cycles 2 gives duration 1+0.5+2.5*2 = 6.5, so
		// seekTo(7) leaves position 0.5 past the end.
		position = pos - getDuration();
		index = cycles * 2 + 1;
		inSegment = false;
		if (isReverseStep(cycles * 2)) onForward(); else onBackward();
	}

	/** Call this method to start the Tween. */
	public Object play() {
		begin();
		position = 0;
		playing = true;
		return this;
	}
	
	/** Allows the tween to run its animation. */
	public final void update(float delta) {
		// Stopped or cancelled tweens ignore time entirely.
		if (!playing || stopped || cancelled) return;

		remainder = delta;
		
		if (!delayDone && position + remainder >= delay) {
			onStart();
			delayDone = true;

			inSegment = true;
			index = 0;
			// Only the part of delta beyond the delay is carried into the animation: with delay 1,
			// position 0.8 and delta 0.5, 0.3 carries over.
			remainder -= (delay - position);
			position = 0;
			notifyListener(1);
			notifyListener(2);
		}
		if (delayDone) {
			// check if jumping in between first gap and transition:
			if (!inSegment && cycles >= 0 && index < 0 && position + remainder >= 0) {
				assert index == -1;
				inSegment = true;
				index = 0;
				float dt = 0 - position;
				remainder -= dt;
				position = 0;
                notifyListener(1);
                notifyListener(2);
                onTransition(index, index - 1, inSegment, dt);
			}
			else if (!inSegment && cycles >= 0 && index > cycles * 2 && position + remainder < 0) {	// do we jump to previous gap?
				assert index == cycles * 2 + 1;
				inSegment = true;
				index = cycles * 2;
				float dt = 0 - position;
				remainder -= dt;
				position = gap;
				notifyListener(16);
				notifyListener(32);
                onTransition(index, index + 1, inSegment, dt);
			}
			
			// now that we're sure index is valid, this is always right:
			advance();
				
			// Negative cycles loop forever and never finish.
			finished = (cycles >= 0 && (index > cycles * 2 || index < 0));
		}
		position += remainder;
		remainder = 0;
	}

	private void advance()
	{
		while (true) {
			// Stops once the index leaves 0..2*cycles, unless the tween loops forever.
			if (!(index >= 0 && index <= cycles * 2 || cycles < 0)) return;
			if (!inSegment && position + remainder <= 0) {
				inSegment = true;
				--index;
				float dt = 0 - position;
				remainder -= dt;
				position = gap;
				if (isReverseStep(index)) onForward(); else onBackward();
                notifyListener(32);
                onTransition(index, index + 1, inSegment, dt);
			}
			else if (!inSegment && position + remainder >= segmentLength) {
				inSegment = true;
				++index;
				float dt = segmentLength - position;
				remainder -= dt;
				position = 0;
				if (isReverseStep(index)) onBackward(); else onForward();
                notifyListener(2);
                onTransition(index, index - 1, inSegment, dt);
			}
			else if (inSegment && position + remainder < 0) {
				inSegment = false;
				--index;
				float dt = 0 - position;
				remainder -= dt;
				position = 0;
                onTransition(index, index + 1, inSegment, dt);
                notifyListener(64);
				if (index < 0 && cycles >= 0) {
                    notifyListener(128);
				}
				else {
					position = segmentLength;
				}
			}
			else if (inSegment && position + remainder > gap) {
				inSegment = false;
				++index;
				float dt = gap - position;
				remainder -= dt;
				position = gap;
                onTransition(index, index - 1, inSegment, dt);
                notifyListener(4);
				if (index > cycles * 2 && cycles >= 0) {
                    // Event 8 fires exactly once, when the step past the last index is crossed
                    // going forward.
                    notifyListener(8);
				}
				position = 0;
			}
			else break;
		}
		// alternative scrub handling (doesn't fire tween events, but works for continuous values):
		if (inSegment) {
			float dt = remainder;
			remainder -= dt;
			position += dt;
			onTransition(index, index, inSegment, dt);
		}
		else {
			float dt = remainder;
			remainder -= dt;
			position += dt;
		}
	}

    protected final void rewind() {
        position = -delay;
        index = -1;
        inSegment = false;
        if (isReverseStep(0)) onBackward(); else onForward();
    }

	protected final boolean isReverseStep(int index) {
		// With reversible set, every fourth step starting at 2 runs backwards; abs keeps negative
		// indices consistent.
		return reversible && Math.abs(index % 4) == 2;
	}

	/** Returns the tween's length, or -1 if it loops forever. */
	public final float getDuration() {
		// Delay plus a leading gap plus one segment and gap per cycle.
		return cycles < 0 ? -1 : delay + gap + (segmentLength + gap) * cycles;
	}

	/** Returns true if this tween is finished or cancelled. */
	public final boolean isDone() {
		return finished || cancelled;
	}

	/** Resets the listened event mask to its default. */
	public final Object enableCallback() {
		listenMask = 8;
		return this;
	}

	public final Object setCallback(TweenListener listener) { this.listener = listener; return this; }
	public Object delay(float d) { this.delay += d; return this; }
	public Object start(TweenManager manager) {
		if (!manager.tweens.contains(this)) manager.tweens.add(this);
		if (this.autoStart) play();
		return this;
	}
	public final void resume() { stopped = false; }
	protected void reset() {
		index = -2;
		cycles = 0;
		reversible = false;
		inSegment = false;
		segmentLength = position = remainder = delay = gap = 0;
		stopped = cancelled = finished = delayDone = playing = false;
		listener = null;
		listenMask = 8;
		tag = null;

		// After reset a tween is active and starts itself when added to a manager.
		this.active = this.autoStart = true;
    }
}

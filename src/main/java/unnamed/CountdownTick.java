/*
 * Applies one countdown step on the render thread: it resizes the timer bar in proportion to the
 * steps left, keeps it centred 100 units below the scene top, and sets the thread's timeUp flag
 * after about four fifths of the steps.
 */
package unnamed;

final class CountdownTick implements Runnable {

	final CountdownThread	thread;
	private final float		curStep;

	CountdownTick(CountdownThread thread, float curStep) {
		this.thread = thread;
		this.curStep = curStep;
	}

	@Override
	public final void run () {
		// Dividing by 299 makes the last step, 299, give zero width; step 0 gives the full 475.
		float frac = 1 - (this.curStep / 299);
		float width = this.thread.barWidth * frac;
		this.thread.screen.timerBar.setSize(width, this.thread.barHeight);
		this.thread.screen.timerBar.setPosition(this.thread.screen.scene.width / 2 - width / 2, this.thread.screen.scene.height - 100);
		if (this.curStep / 300 > 0.8 && !this.thread.timeUp) {
			this.thread.timeUp = true;
		}
	}

}

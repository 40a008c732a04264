/*
 * Tween callback attached to the solved dialog's slide-in; it keeps a reference to the play screen
 * it belongs to.
 */
package unnamed;

final class ProgressListener implements TweenListener {
    final GamePlayScreen screen;

	ProgressListener(GamePlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int index) {
	}
}

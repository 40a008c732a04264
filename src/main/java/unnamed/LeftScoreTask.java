/*
 * Refreshes the local score label once an own placement has been sent.
 */
package unnamed;

final class LeftScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	LeftScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateLeftScore();
	}

}

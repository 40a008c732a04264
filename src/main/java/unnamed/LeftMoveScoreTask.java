/*
 * Refreshes the local score label once the tile bounce for a timer-given cell has finished.
 */
package unnamed;

final class LeftMoveScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	LeftMoveScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateLeftScore();
	}

}

/*
 * Refreshes the opponent's score label after a timer-given cell bounces in.
 */
package unnamed;

final class RightMoveScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	RightMoveScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateRightScore();
	}

}

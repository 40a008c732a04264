/*
 * Refreshes the opponent's score label after a -4 cell bounces in.
 */
package unnamed;

final class RightTakeScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	RightTakeScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateRightScore();
	}

}

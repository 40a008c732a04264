/*
 * Refreshes the opponent's score label after this player's wrong guess.
 */
package unnamed;

final class RightScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	RightScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateRightScore();
	}

}

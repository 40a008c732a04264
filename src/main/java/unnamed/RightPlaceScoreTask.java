/*
 * Refreshes the opponent's score label after an opponent placement bounces in.
 */
package unnamed;

final class RightPlaceScoreTask extends RunnableAction {

	final MultiplayerScreen	screen;

	RightPlaceScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		this.screen.updateRightScore();
	}

}

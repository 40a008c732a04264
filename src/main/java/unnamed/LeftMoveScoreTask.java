package unnamed;

final class LeftMoveScoreTask extends jf {

	final MultiplayerScreen	screen;

	LeftMoveScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateLeftScore();
	}

}

package unnamed;

final class RightMoveScoreTask extends jf {

	final MultiplayerScreen	screen;

	RightMoveScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateRightScore();
	}

}

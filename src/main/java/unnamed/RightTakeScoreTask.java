package unnamed;

final class RightTakeScoreTask extends jf {

	final MultiplayerScreen	screen;

	RightTakeScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateRightScore();
	}

}

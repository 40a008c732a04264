package unnamed;

final class RightScoreTask extends jf {

	final MultiplayerScreen	screen;

	RightScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateRightScore();
	}

}

package unnamed;

final class LeftScoreTask extends jf {

	final MultiplayerScreen	screen;

	LeftScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateLeftScore();
	}

}

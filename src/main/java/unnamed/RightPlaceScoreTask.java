package unnamed;

final class RightPlaceScoreTask extends jf {

	final MultiplayerScreen	screen;

	RightPlaceScoreTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void c () {
		this.screen.updateRightScore();
	}

}

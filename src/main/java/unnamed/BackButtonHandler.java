package unnamed;

final class BackButtonHandler extends BackKeyListener {

	final MultiplayerScreen	screen;

	public BackButtonHandler(MultiplayerScreen screen, GameController director) {
		super(director);
		this.screen = screen;
	}

	@Override
	public final boolean onBackPressed () {
		ai.a.c("MultiplayerScreen", "Caught the back button");
		MessageDialog dialog = new MessageDialog(this.screen.assets, "Leave match?!", "You will loose your stake!", "Leave", new LeaveMatchListener(this),
				"Stay!", new StayListener(this));
		dialog.attachTo(this.screen.scene);
		return true;
	}
}

/*
 * Intercepts the back key on the multiplayer screen and opens a two-button dialog on the screen's
 * scene, asking whether to leave the match or stay.
 */
package unnamed;

final class BackButtonHandler extends BackButtonProcessor {

	final MultiplayerScreen	screen;

	public BackButtonHandler(MultiplayerScreen screen, GameController director) {
		super(director);
		this.screen = screen;
	}

	@Override
	public final boolean onBackPressed () {
		Gdx.app.info("MultiplayerScreen", "Caught the back button");
		MessageDialog dialog = new MessageDialog(this.screen.assets, "Leave match?!", "You will loose your stake!", "Leave", new LeaveMatchListener(this),
				"Stay!", new StayListener(this));
		dialog.attachTo(this.screen.scene);
		// Returning true consumes the key, so later processors in the input multiplexer do not
		// handle it.
		return true;
	}
}

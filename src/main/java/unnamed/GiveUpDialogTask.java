/*
 * Shows the opponent-gave-up win dialog on the multiplayer scene; its single button returns to the
 * main menu.
 */
package unnamed;

final class GiveUpDialogTask implements Runnable {

	final MultiplayerScreen	screen;

	GiveUpDialogTask(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run () {
		MessageDialog dialog = new MessageDialog(this.screen.assets, "Opponent gave up...", "You won the match!", "Yes!", new WinDialogListener(this));

		dialog.attachTo(this.screen.scene);
	}

}

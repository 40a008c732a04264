/*
 * Returns to the main menu when the player accepts the opponent-gave-up win dialog.
 */
package unnamed;

final class WinDialogListener extends ClickListener {

	final GiveUpDialogTask	parent;

	WinDialogListener(GiveUpDialogTask parent) {
		this.parent = parent;
	}

	@Override
	public final void clicked (InputEvent event) {
		this.parent.screen.director.setScreen(this.parent.screen.director.getMainMenuScreen());
	}

}

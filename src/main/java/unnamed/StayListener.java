/*
 * Dismisses the leave-match dialog and keeps the match running; the click does nothing more.
 */
package unnamed;

final class StayListener extends ClickListener {

	final BackButtonHandler	handler;

	StayListener(BackButtonHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void clicked (InputEvent event) {
	}

}

/*
 * Leaves the match: it stops the countdown thread, sends a leave to the connection and returns to
 * the main menu.
 */
package unnamed;

final class LeaveMatchListener extends ClickListener {

	final BackButtonHandler	handler;

	LeaveMatchListener(BackButtonHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void clicked (InputEvent event) {
		// Interrupting ends the timer thread, so it no longer gives cells away after the screen is
		// left.
		this.handler.screen.timer.interrupt();
		this.handler.screen.connection.sendLeave(3);
		this.handler.controller.setScreen(this.handler.controller.getMainMenuScreen());
	}

}

package unnamed;

final class LeaveMatchListener extends kk {

	final BackButtonHandler	handler;

	LeaveMatchListener(BackButtonHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void a (iu event) {
		this.handler.screen.timer.interrupt();
		this.handler.screen.connection.sendLeave(3);
		this.handler.director.a(this.handler.director.getMainScreen());
	}

}

package unnamed;

final class StayListener extends kk {

	final BackButtonHandler	handler;

	StayListener(BackButtonHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void a (iu event) {
	}

}

package unnamed;

final class WinDialogListener extends kk {

	final GiveUpDialogTask	parent;

	WinDialogListener(GiveUpDialogTask parent) {
		this.parent = parent;
	}

	@Override
	public final void a (iu event) {
		this.parent.screen.director.a(this.parent.screen.director.getMainScreen());
	}

}

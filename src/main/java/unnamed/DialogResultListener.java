package unnamed;

final class DialogResultListener implements ResultCallback {

	final ShowDialogRunnable	runnable;

	DialogResultListener(ShowDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onCancel () {
		this.runnable.thread.screen.director.a(this.runnable.thread.screen.director.getMainScreen());
	}

	@Override
	public final void onConfirm () {
		this.runnable.thread.screen.director.a(this.runnable.thread.screen.director.getMainScreen());
	}

}

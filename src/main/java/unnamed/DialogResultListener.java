/*
 * Returns to the main menu whether the result dialog is dismissed with back or closed.
 */
package unnamed;

final class DialogResultListener implements ResultCallback {

	final ShowDialogRunnable	runnable;

	DialogResultListener(ShowDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onBack () {
		this.runnable.thread.screen.director.setScreen(this.runnable.thread.screen.director.getMainMenuScreen());
	}

	@Override
	public final void onClose () {
		this.runnable.thread.screen.director.setScreen(this.runnable.thread.screen.director.getMainMenuScreen());
	}

}

/*
 * Run on the UI thread by LoginClickListener: plays the button sound, then asks ConnectionChecker
 * to show the login dialog, with the screen's LoginListener receiving the result.
 */
package unnamed;

import android.app.Activity;

final class ShowLoginDialogTask implements Runnable {

	final LoginClickListener listener;
	private final Activity activity;

	ShowLoginDialogTask(LoginClickListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		SoundManager.play("button");

		ConnectionChecker.showLoginIfConnected(
				this.activity,
				listener.screen.loginResultListener);
	}

}

/*
 * After login, tweens the login strip toward (viewportWidth, 0), the off-screen point it starts
 * from in the MainMenuScreen constructor, over 0.5 seconds. LoadProfileTask is built first but
 * runs only when RunAfterTweenListener sees the timeline finish, so the avatar fetch starts after
 * the strip is gone.
 */
package unnamed;

final class LoginSuccessTask implements Runnable {

	final LoginListener listener;
	private final UserAccount user;

	LoginSuccessTask(LoginListener loginListener, UserAccount user) {

		this.listener = loginListener;
		this.user = user;
	}

	@Override
	public final void run() {

		Runnable avatarFetch = new LoadProfileTask(this, user);

		MainMenuScreen screen = this.listener.screen;

		Tween slideOut = TweenAnimation.to(screen.loginGroup, 3, 0.5f)
				.target(MainMenuScreen.viewportWidth, 0).ease(Quad.IN);

		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		timeline.push(slideOut);
		timeline.end();
		timeline.setCallback( new RunAfterTweenListener( screen, avatarFetch ) );
		timeline.enableCallback();
		timeline.start( GameController.tweenManager );

	}

}

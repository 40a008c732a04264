package unnamed;

/**
 * Slides the login strip out to x = 480 and fetches the avatar only after that tween finishes, so
 * the profile panel appears once the strip is gone.
 */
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

		MainMenuScreen s = this.listener.screen;

		Tween t = TweenAnimation.to(s.loginGroup, 3, 0.5f)
				.target(MainMenuScreen.viewportWidth, 0).ease(Quad.IN);

		Timeline tt = Timeline.createSequence();
		tt.beginParallel();
		tt.push(t);
		tt.end();
		tt.setCallback( new RunAfterTweenListener( s, avatarFetch ) );
		tt.enableCallback();
		tt.start( GameController.tweenManager );

	}

}

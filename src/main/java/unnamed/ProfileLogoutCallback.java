package unnamed;

/**
 * Success and error are handled alike. Both slide the profile panel off to the left, restart the
 * coin bar animation, bring the login strip back and clear the loggingOut flag.
 */
final class ProfileLogoutCallback extends LoginCallback {

    final ProfileLogoutTask task;

    ProfileLogoutCallback(ProfileLogoutTask task) {

        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {

        MainMenuScreen screen = this.task.listener.screen;

        // Type 3 tweens x and y: the panel slides to x = -width, y = 0 over 0.7 s. A 300-wide
        // panel ends at x = -300.
        Tween tween = TweenAnimation.to(screen.profilePanel, 3, 0.7f)
                .target( -screen.profilePanel.getWidth(), 0).ease(Quad.OUT);

        // A sequence holding one parallel block with a single tween, driven by
        // GameController.tweenManager.
        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();
        timeline.push(tween);
        timeline.end();
        timeline.start(GameController.tweenManager);

        screen.coinsSideBar.startAnimation();

        screen.fadeInLogin();
        // Cleared last so that a new tap can start another logout.
        this.task.listener.loggingOut = false;

    }

    /**
     * Same steps as onSuccess; a change to one should also go into the other.
     */
    @Override
    public final void onError(ErrorCode errorCode) {

        MainMenuScreen screen = this.task.listener.screen;

        Tween tween = TweenAnimation.to(screen.profilePanel, 3, 0.7f)
                .target( -screen.profilePanel.getWidth(), 0).ease(Quad.OUT);

        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();
        timeline.push(tween);
        timeline.end();
        timeline.start(GameController.tweenManager);

        screen.coinsSideBar.startAnimation();

        screen.fadeInLogin();
        // Cleared last, as on success, so a new tap can start another logout.
        this.task.listener.loggingOut = false;

    }

}

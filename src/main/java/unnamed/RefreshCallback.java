package unnamed;

/**
 * Success and error are handled alike. Both slide the profile panel off to the left, restart the
 * coin bar animation, bring the login strip back and clear the refreshing flag.
 */
final class RefreshCallback extends LoginCallback {

    final RefreshTask task;

    RefreshCallback(RefreshTask task) {

        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {

        MainMenuScreen s = this.task.listener.screen;

        Tween t = TweenAnimation.to(s.profilePanel, 3, 0.7f)
                .target( -s.profilePanel.getWidth(), 0).ease(Quad.OUT);

        Timeline tt = Timeline.createSequence();
        tt.beginParallel();
        tt.push(t);
        tt.end();
        tt.start(GameController.tweenManager);

        s.coinsSideBar.startAnimation();

        s.fadeInLogin();
        // Cleared last so that a new tap can start another refresh.
        this.task.listener.refreshing = false;

    }

    @Override
    public final void onError(ErrorCode errorCode) {

        MainMenuScreen s = this.task.listener.screen;

        Tween t = TweenAnimation.to(s.profilePanel, 3, 0.7f)
                .target( -s.profilePanel.getWidth(), 0).ease(Quad.OUT);

        Timeline tt = Timeline.createSequence();
        tt.beginParallel();
        tt.push(t);
        tt.end();
        tt.start(GameController.tweenManager);

        s.coinsSideBar.startAnimation();

        s.fadeInLogin();
        this.task.listener.refreshing = false;

    }

}

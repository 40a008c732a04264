/*
 * When the countdown dialog finishes, posts a StartMatchTask for the match through Gdx.app.post.
 */
package unnamed;

final class MatchStartCountdownListener implements CountdownListener {
    private final Match tournament;
    final ShowCountdownDialogTask parent;

    MatchStartCountdownListener(ShowCountdownDialogTask parent, Match tournament) {
        this.parent = parent;
        this.tournament = tournament;
    }

    @Override
    public final void onCountdownFinished() {
        Gdx.app.post(new StartMatchTask(this, tournament));
    }
}

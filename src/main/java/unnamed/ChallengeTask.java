/*
 * Runs the challenge-a-friend flow. With a connection, a named user has the friend list fetched
 * into ChallengeFriendCallback, which gets the screen's tournament listener; an unnamed user sees
 * a sign-in dialog instead.
 */
package unnamed;

import android.app.Activity;

final class ChallengeTask implements Runnable {

        final MainMenuChallengeClickListener listener;

        ChallengeTask(MainMenuChallengeClickListener listener, Activity activity) {
                this.listener = listener;
                this.activity = activity;

        }
        private final Activity activity;

        @Override
        public final void run() {
            TournamentListener tournamentListener= this.listener.screen.tournamentListener;
            // When checkConnected returns false nothing further happens here.
            if (ConnectionChecker.checkConnected(activity) ) {

                // getUser() is dereferenced directly, so a user must exist when this runs.
                if (PlatformCore.getUser().isNamed() ) {
                    PlatformCore.getFriends(new ChallengeFriendCallback(activity, tournamentListener));
                }
                else {

                        (new InfoDialog( activity, "You must be signed in", "When you have a MelleNia account you can challenge\nother MelleNia players by typing their name!" ) ).show();
                }
            }
        }
        
}

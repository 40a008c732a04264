/*
 * Accepting a friend challenge closes the dialog and joins the match whose id the dialog holds,
 * passing a null listener to joinMatch.
 */
package unnamed;

import android.view.View;

final class ChallengeAcceptListener implements View.OnClickListener {
    ChallengeAcceptListener(FriendChallengeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        MatchParams params = new MatchParams();
        params.setTid(dialog.tournament.id);
        PlatformCore.joinMatch(params, null);
    }

    final FriendChallengeDialog dialog;
}

/*
 * Turns a stake button click into a match. It maps the view id to a coin amount and refuses a paid
 * stake, with a toast, for an anonymous user or a user short of coins. It then closes the dialog
 * and either challenges the dialog's opponent or joins a match.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class StakeClickListener implements View.OnClickListener {
    StakeClickListener(SelectStakeDialog stakeDialog, SelectStakeDialog dialog) {
        this.stakeDialog = stakeDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Stays 0 for the free button and for any id not matched below.
        int stake = 0;
        PlatformCore.createGameRequest();
        if(id == ViewIds.freeStakeButton) {
            stake = 0;
        }
        else if(id == ViewIds.bronzeStakeButton) {
            stake = GameRequest.getStakeAmount(StakeTier.BRONZE);
        }
        else if(id == ViewIds.silverStakeButton) {
            stake = GameRequest.getStakeAmount(StakeTier.SILVER);
        }
        else if(id == ViewIds.goldStakeButton) {
            stake = GameRequest.getStakeAmount(StakeTier.GOLD);
        }

        UserAccount userData = PlatformCore.getUser();
        // Anonymous users may only play for free, and the coin check below is skipped for them.
        if(userData.isAnonymous()) {
            // User is a guest, only provide free games
            if(stake > 0) {
                Toast.makeText(stakeDialog.getContext(),
                        "Login to challenge opponent for coins!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else if(stake > 0) {
            // For example, a stake of 100 with 40 coins shows "You only have 40 U-coins!". A coins
            // value of -1 shows the buy-first message instead.
            if((long)stake > userData.coins) {
                Log.d("", "Not enough coins: " + stake + " > " + (long)userData.coins);
                String noCoinMessage = null;
                if(userData.coins == -1) {
                    noCoinMessage = "You have to buy U-coins first!";
                }
                else noCoinMessage = "You only have " + (long)userData.coins +
                       " U-coins!";

                Toast.makeText(stakeDialog.getContext(),
                        noCoinMessage, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Log.d("SelectStakeDialog", "Selected stake: " + stake);
        dialog.dismiss();

        MatchParams matchData = new MatchParams();
        // The match parameters always ask for two players and carry the chosen stake.
        matchData.matchData.put("num-players", 2);
        matchData.setStake(stake);

        // onOpen is called before either branch, including the challenge branch.
        stakeDialog.listener.onOpen();
        // A challenge passes no listener. Only the join path hands over stakeDialog.listener.
        if(stakeDialog.opponent != null) {
            PlatformCore.sendChallenge(stakeDialog.opponent, matchData);
        }
        else PlatformCore.joinMatch(matchData, stakeDialog.listener);
    }

    final SelectStakeDialog stakeDialog;
    private final SelectStakeDialog dialog;
}

/*
 * Title-less dialog for choosing a match stake: free, bronze, silver or gold. When the user is
 * logged in, it shows each tier's amount from GameRequest and gives all four buttons one
 * StakeClickListener, which checks coins and then starts or challenges a match. The optional
 * opponent decides between a challenge and joining a match.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public final class SelectStakeDialog extends Dialog {
    public SelectStakeDialog(Context context, MatchListener handler) {
        // Without an opponent, choosing a stake joins a match instead of sending a challenge.
        this(context, handler, null);
    }

    public SelectStakeDialog(Context context, MatchListener handler,
            Player opponent) {
        super(context);
        listener = handler;
        this.opponent = opponent;
    }

    @Override
    protected final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The title bar is removed; that must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only logged-in users get the layout. Otherwise no content view is set and a log line is
        // written.
        if(PlatformCore.isLoggedIn()) {
            UserAccount user = PlatformCore.getUser();
            boolean premium = user.premium;

            Log.d("SelectStakeDialog", "User has premium account");
            this.setContentView(LayoutIds.selectStakeDialog);
            
            // createGameRequest runs before the stake amounts below are read. StakeClickListener
            // repeats this call before it reads the amounts again.
            PlatformCore.createGameRequest();
            TextView stakeLabel;
            stakeLabel = this.findViewById(ViewIds.bronzeStakeLabel);
            stakeLabel.setText(Integer.toString(
                        GameRequest.getStakeAmount(StakeTier.BRONZE)));
            stakeLabel =  this.findViewById(ViewIds.silverStakeLabel);
            stakeLabel.setText(Integer.toString(
                        GameRequest.getStakeAmount(StakeTier.SILVER)));
            stakeLabel =  this.findViewById(ViewIds.goldStakeLabel);
            stakeLabel.setText(Integer.toString(
                        GameRequest.getStakeAmount(StakeTier.GOLD)));

            // One listener serves all four buttons and tells them apart by view id. The dialog is
            // passed twice, as stakeDialog and as dialog.
            StakeClickListener stakeListener = new StakeClickListener(this, this);
            Button freeButton = this.findViewById(ViewIds.freeStakeButton);
            freeButton.setOnClickListener(stakeListener);

            ImageButton button = this.findViewById(ViewIds.bronzeStakeButton); 
            button.setOnClickListener(stakeListener);

            button = this.findViewById(ViewIds.silverStakeButton); 
            button.setOnClickListener(stakeListener);

            button = this.findViewById(ViewIds.goldStakeButton); 
            button.setOnClickListener(stakeListener);
        }
        else Log.d("SelectStakeDialog", "User isn't logged in");
    }

    final MatchListener listener;
    /**
     * When this is null, StakeClickListener joins a match with listener. Otherwise it sends a
     * challenge to this player.
     */
    final Player opponent;
}

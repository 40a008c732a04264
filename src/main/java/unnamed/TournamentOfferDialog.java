/*
 * Shows an incoming match offer with the opponent's name and avatar, a countdown and an accept
 * button. onCreate takes the first player of the match as the opponent and starts both the avatar
 * fetch and an OfferCountdownTimer. It gives the timer, the countdown view and the button to
 * WaitingClickListener, then makes the device vibrate briefly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public final class TournamentOfferDialog extends Dialog {
    public TournamentOfferDialog(Activity activity, final Match tournament, ChallengeState listener) {
        super(activity);
        this.activity = activity;
        this.tournament = tournament;
        this.offerListener = listener;
    }

    @Override
    protected final void onCreate(Bundle state) {
        super.onCreate(state);
        // Requesting no title must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutIds.tournamentOfferDialog);

        TextView title = this.findViewById(ViewIds.opponentTitle);
        List players = tournament.copyPlayers();
        // The opponent is taken from index 0. If the player list is empty, get throws
        // IndexOutOfBoundsException.
        Player opponent = (Player)players.get(0);
        if(opponent != null) title.setText("Opponent: " + opponent.getUsername());

        // Get the opponent's avatar
        PlatformCore.getAvatarCache().loadAvatar(opponent
                .getAvatarIdString(), avatarCallback);

        TextView countdownText = this.findViewById(ViewIds.offerCountdown);
        // The timer starts before the accept listener is attached, and the same timer is then
        // passed to that listener.
        CountDownTimer timer = new OfferCountdownTimer(this, countdownText);
        timer.start();

        Button acceptButton = this.findViewById(ViewIds.offerAcceptButton);
        this.findViewById(ViewIds.offerAcceptButton).setOnClickListener(
            new WaitingClickListener(this, timer, countdownText, opponent,
                acceptButton));

        // Any exception here, such as from a missing vibrator service, is caught so the offer
        // still shows.
        try {
            Vibrator vibrator = (Vibrator)this.activity.getSystemService(
                    Context.VIBRATOR_SERVICE);
            // Times are in milliseconds and alternate between off and on, starting with a 0 ms
            // delay: three 100 ms buzzes with 20 ms gaps. A repeat index of -1 plays the pattern
            // once.
            long[] pattern = new long[] {0, 100, 20, 100, 20, 100};
            vibrator.vibrate(pattern, -1);
        }
        catch(Exception e) {}
    }

    /**
     * This field is initialised with the instance, so it already exists when onCreate passes it to
     * loadAvatar.
     */
    private final BytesCallback avatarCallback = new OpponentAvatarCallback(
        this);
    final Activity activity;
    final Match tournament;
    final ChallengeState offerListener;
}

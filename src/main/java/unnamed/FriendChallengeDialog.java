/*
 * Title-less dialog telling the user that a friend has challenged them. Accept closes it and joins
 * the stored match through ChallengeAcceptListener. Decline only closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public final class FriendChallengeDialog extends Dialog {

    public FriendChallengeDialog(Context context, Match match) {
        super(context);
        tournament = match;
    }

    @Override
    protected final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The title bar is removed; that must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.friendChallengeDialog);

        // The header text is set in code rather than taken from the layout.
        TextView headerText = findViewById(ViewIds.challengeHeader);
        headerText.setText("A friend challenges you!");

        Button acceptButton = findViewById(ViewIds.challengeAcceptButton);
        acceptButton.setOnClickListener(new ChallengeAcceptListener(this));

        Button declineButton = findViewById(ViewIds.challengeDeclineButton);
        declineButton.setOnClickListener(new FriendDialogDismissListener(this));
    }

    /**
     * The match to join on accept. ChallengeAcceptListener reads its id.
     */
    final Match tournament;
}

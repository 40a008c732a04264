/*
 * Dialog for picking an opponent, either by typing a user name and pressing challenge or by
 * tapping a friend in the list. Both paths dismiss the dialog and send the player lookup to one
 * shared callback, which later opens the stake selection on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public final class ChallengeFriendDialog extends Dialog {
    /**
     * Shared by the button and list listeners; it reads context and tournamentListener from this
     * dialog after the dialog has been dismissed.
     */
    final ResponseCallback resultCallback = new UserLookupCallback(this);
    final Context context;
    final MatchListener tournamentListener;
    private final ArrayList friends;

    public ChallengeFriendDialog(Context context, MatchListener tournamentListener, ArrayList friends) {
        super(context);
        this.context = context;
        this.tournamentListener = tournamentListener;
        this.friends = friends;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.challenge_friend_dialog);

        ((Button) findViewById(ViewIds.challenge_button)).setOnClickListener(new ChallengeFriendClickListener(this));

        ListView friendList = findViewById(ViewIds.friend_list);
        friendList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ItemListAdapter listAdapter =
                new ItemListAdapter(context, LayoutIds.friend_list_item, friends);
        friendList.setAdapter(listAdapter);
        // A tap uses the name shown in the tapped row, not the list's selection state.
        friendList.setOnItemClickListener(new FriendItemClickListener(this));
    }
}

/*
 * Handles a tap on a friend row: it takes the name from the row's friendName view, closes the
 * challenge dialog and looks the player up through the dialog's shared callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final ChallengeFriendDialog dialog;

    FriendItemClickListener(ChallengeFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String username = ((TextView) (view.findViewById(ViewIds.friendName))).getText().toString();
        dialog.dismiss();
        PlatformCore.fetchPlayer(username, dialog.resultCallback);
    }
}

/*
 * Handles the challenge button: it reads the typed opponent name, warns with a toast when it is
 * empty, and otherwise closes the dialog and looks that player up.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class ChallengeFriendClickListener implements View.OnClickListener {
    final ChallengeFriendDialog dialog;

    ChallengeFriendClickListener(ChallengeFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String contact = ((TextView) dialog.findViewById(ViewIds.opponent_name)).getEditableText().toString();
        if (contact == null || contact.equals("")) {
            Toast.makeText(dialog.getContext(), "Fill in the opponents user name!", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // The lookup result goes to the dialog's shared UserLookupCallback, which opens the
            // stake dialog or reports an unknown user.
            PlatformCore.fetchPlayer(contact, dialog.resultCallback);
        }
    }
}

/*
 * A UI-thread task that replaces the waiting dialog with an offer dialog for the match. It stores
 * the offer dialog in listener.dialog so the countdown and timeout tasks can close it later.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

final class ShowOfferDialogTask implements Runnable {
    private final Activity activity;
    private final Match tournament;
    final TournamentListener listener;

    ShowOfferDialogTask(TournamentListener listener, Activity activity, Match tournament) {
        this.listener = listener;
        this.activity = activity;
        this.tournament = tournament;
    }

    @Override
    public final void run() {
        if(listener.waitingDialog != null) {
            // Dismisses the waiting dialog but leaves the listener's reference to it set.
            listener.waitingDialog.dismiss();
        }

        OfferDialogCallback callback = new OfferDialogCallback(this);
        Dialog dialog = new TournamentOfferDialog(activity, tournament, callback);
        dialog.show();
        listener.dialog = dialog;
    }
}

/*
 * A non-cancelable spinner shown while matching. Pressing back changes its message and, under the
 * listener's lock, either sends a leave for the joined match or sets the deferred-leave flag that
 * onJoin acts on. A background thread then dismisses the dialog after two seconds.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

final class WaitingDialog extends ProgressDialog {
    final TournamentListener listener;

    public WaitingDialog(TournamentListener listener, Context context) {
        super(context, 2131230726);
        this.listener = listener;
        this.setIndeterminate(true);
        this.setCancelable(false);
        this.setMessage("Waiting for opponent...");
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Because setCancelable(false) was used, the super call does not close the dialog, so it
        // stays up showing this message until the delayed dismiss.
        this.setMessage("Stopping matching!");
        synchronized(listener.lock) {
            if(listener.tournament != null) {
                Log.d("TournamentMatchProgressDialog", "Sending tournament leave request");
                listener.tournament.sendLeave(2);
            } else {
                Log.d("TournamentMatchProgressDialog", "Leaving before player joined. Do delayed leave.");
                listener.leaveRequested = true;
            }
        }

        // The two-second wait runs on a new thread so that it does not block the UI thread.
        DelayedDismissTask task = new DelayedDismissTask(this);
        (new Thread(task)).start();
    }
}

/*
 * A UI-thread task that creates and shows a new waiting dialog, storing it on the listener so
 * other tasks can replace or dismiss it.
 */
package unnamed;

import android.app.Activity;

final class ShowWaitingDialogTask implements Runnable {
    private final Activity activity;
    final TournamentListener listener;

    ShowWaitingDialogTask(TournamentListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void run() {
        listener.waitingDialog = new WaitingDialog(listener, activity);
        listener.waitingDialog.show();
    }
}

/*
 * Runs on its own thread, waits two seconds and then dismisses the waiting dialog. An interrupt
 * cuts the wait short, but the dismiss still happens.
 */
package unnamed;

final class DelayedDismissTask implements Runnable {
    final WaitingDialog dialog;

    DelayedDismissTask(WaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.dialog.dismiss();
    }
}

/*
 * Shows the "Username already exists" toast on the UI thread, using the create-account dialog's
 * activity reached through the callback chain.
 */
package unnamed;

import android.widget.Toast;

final class UsernameTakenRunnable implements Runnable {
    final CreateAccountCallback parent;

    UsernameTakenRunnable(CreateAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(parent.clickListener.dialog.activity, "Username already exists",
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the toast "Username already exists" on the activity reached through the save callback's
 * listener and its dialog.
 */
package unnamed;

import android.widget.Toast;

final class EditProfileUsernameTakenRunnable implements Runnable {
    final EditProfileSaveCallback parent;

    EditProfileUsernameTakenRunnable(EditProfileSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(parent.saveListener.dialog.activity, "Username already exists",
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Tracks at most one current message dialog. Setting a different dialog dismisses the old one, and
 * clearIfCurrent clears only when the given dialog is still current. Every method locks on the
 * class.
 */
package unnamed;

public final class DialogRegistry {
    static MessageDialog current;

    public static synchronized MessageDialog getCurrent() {
        return current;
    }

    public static synchronized void setCurrent(MessageDialog dialog) {
        if(current != null && current != dialog) {
            current.dismiss();
        }

        current = dialog;
    }

    public static synchronized void clearIfCurrent(MessageDialog dialog) {
        if(dialog == current) {
            current = null;
        }

    }
}

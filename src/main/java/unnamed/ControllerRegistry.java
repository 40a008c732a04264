package unnamed;

/**
 * Keeps at most one MessageDialog current and dismisses the previous one when a different one is
 * set.
 */
public final class ControllerRegistry {
    static MessageDialog current;

    public static synchronized MessageDialog getCurrent() {
        return current;
    }

    public static synchronized void setCurrent(MessageDialog controller) {
        if(current != null && current != controller) {
            current.dismiss();
        }

        current = controller;
    }

    /**
     * Clears only if the given dialog is still current, so a dialog that was already replaced
     * leaves its successor in place.
     */
    public static synchronized void clearIfCurrent(MessageDialog controller) {
        if(controller == current) {
            current = null;
        }

    }
}

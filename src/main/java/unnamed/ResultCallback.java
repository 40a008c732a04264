package unnamed;

/**
 * How the match result dialog is left: by the back key or by its close button.
 */
public interface ResultCallback {
    /**
     * Back and close are separate calls, so they may lead to different screens.
     */
    void onBack();

    void onClose();
}

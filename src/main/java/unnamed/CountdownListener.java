package unnamed;

/**
 * Told when the pre-match countdown of a CountdownDialog ends.
 */
public interface CountdownListener {
    /**
     * Called when the countdown ends; the listener shown posts the match start.
     */
    void onCountdownFinished();
}

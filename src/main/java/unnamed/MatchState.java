package unnamed;

/**
 * 
 * The states of a {@link Match}.
 * 
 */
public enum MatchState {
	/**
	 * A Match starts at INIT. sendLeave sets HAS_LEFT and registerResult sets FINISHED.
	 */
	INIT, MATCHING, OFFER_SYNC, HAS_LEFT, PLAYING, FINISHED
}

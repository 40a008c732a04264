/*
 * Receives match events from the socket handler; onOffer returns a boolean answer to an offered
 * match.
 */
package unnamed;

public interface MatchListener {
	void onOpen();

	void onJoin(Match match, Player player);

	void onLeave(Match match, Player player, int reason);

	boolean onOffer(Match match);

	void onStart(Match match);

	void onChallenge(Match match);
}

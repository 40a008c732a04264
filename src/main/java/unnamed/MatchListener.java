package unnamed;

public interface MatchListener {
	void onOpen();

	void onJoin(Match match, Player player);

	void onJoinWithSlot(Match match, Player player, int slot);

	boolean canStart(Match match);

	void onStart(Match match);

	void onEnd(Match match);
}

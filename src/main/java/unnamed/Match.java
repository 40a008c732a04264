/*
 * Holds one match's id, stake, players, pending players, opponent, attributes and state. It sends
 * match commands through PlatformCore.sendMessage as text messages that start with a command code
 * followed by the match id. State begins at INIT. swapState and getState are synchronized, so
 * threads reading or replacing the state never see a half-done change.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class Match {
	List<Player> players = new ArrayList<Player>();

	public List<Player> pending = new ArrayList<Player>();
	public Player opponent = null;

	final LinkedHashMap attributes = new LinkedHashMap();

	public final long id;
	public final int stake;

	private MatchState state;

	protected Match(long id, int stake) {
		super();
		this.id = id;
		this.stake = stake;
		this.state = MatchState.INIT;
	}

	/**
	 * Returns the replaced state, so a caller can tell in one locked step which state it moved
	 * away from.
	 */
	public final synchronized MatchState swapState(final MatchState newState) {
		final MatchState retState;
		retState = state;
		state = newState;
		return retState;
	}

	public final void sendAccept() {
		PlatformCore.sendMessage("A " + this.id);
	}

	public final void sendLeave(int code) {
		PlatformCore.sendMessage("L " + this.id + " " + code);
		// The state becomes HAS_LEFT as soon as sendMessage returns, whether the message went out
		// directly or waits for a connection.
		swapState(MatchState.HAS_LEFT);
	}

	public final void registerResult(long winner) {
		Log.d("nexa-core", "Enter registerResult");
		long me = PlatformCore.getUser().getUid();
		// The message carries -1 as the opponent uid when opponent is null.
		PlatformCore.sendMessage("RR " + this.id + " " + (opponent == null ? -1 : opponent.getUid()) + " " + winner);
		if (this.stake > 0) {
			int newCoins = PlatformCore.getUser().coins;
			// With no opponent, round(stake*0.15) is taken off, so a stake of 100 costs 15 coins.
			// The other branches add round(stake*0.7) when the opponent's uid equals the local
			// uid, or subtract the whole stake otherwise; a stake of 10 gives +7 or -10.
			newCoins = (opponent == null) ? (newCoins - Math.round(this.stake * 0.15f)) : ((opponent.getUid() == me) ? newCoins + Math.round(this.stake * 0.7f) : newCoins - this.stake);
			PlatformCore.getUser().coins = newCoins;
		}
		swapState(MatchState.FINISHED);
	}

	public final void sendPlay(String playAttributes) {
		PlatformCore.sendMessage("P " + this.id + " -1 " + playAttributes);
	}

	/**
	 * Hands out a new list, so callers can iterate it without touching the match's own list.
	 */
	public final List<Player> copyPlayers() {
		return new ArrayList<Player>(players);
	}

	public final synchronized MatchState getState() {
		return state;
	}
}

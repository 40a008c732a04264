/*
 * Tests the layer under the match screens in two ways. The first two tests build a PlatformCore by
 * hand through core(): its socket never touches the network and only appends to sent. They feed
 * socket lines straight into TournamentSocketHandler and call Match.registerResult, checking the
 * listener calls in order, the stored match data, the RR lines and the coin changes. The last test
 * uses a live app against a peer that sends raw move lines.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The rules under the match jobs: socket message parsing, results and coins, the opponent's moves. */
public class MatchRulesTest extends MatchHarness {
	/**
	 * Each listener call adds one line, and the whole list is compared in order, so an extra or
	 * missing call fails the test.
	 */
	final List<String> events = new ArrayList<String>();
	final List<String> sent = new ArrayList<String>();

	/** A core for user 7 ("me", 1000 coins) whose socket only records what is sent. */
	void core() throws Exception {
		PlatformCore.instance = new PlatformCore();
		PlatformCore.instance.user = UserAccount.fromJson(new JSONObject("{\"user\":{\"uid\":7,\"username\":\"me\",\"numcoins\":1000}}"));
		// Reports itself connected and only records each sent text, so the RR lines from
		// registerResult can be checked as plain strings.
		PlatformCore.instance.socket = new WebSocketClient() {
			@Override
			public boolean isConnected() {
				return true;
			}

			@Override
			public void send(String text) {
				sent.add(text);
			}
		};
	}

	@Test
	public void socketMessagesReachTheListeners() throws Exception {
		core();
		TournamentSocketHandler h = new TournamentSocketHandler();
		h.publishListener = (code, move) -> events.add("move " + code + " " + move);
		h.tournamentListener = new MatchListener() {
			public void onOpen() {
			}

			public void onJoin(Match m, Player p) {
				events.add("join " + m.id + " " + p.getUsername());
			}

			public void onLeave(Match m, Player p, int code) {
				events.add("left " + m.id + " " + p.getUsername() + " " + code);
			}

			public boolean onOffer(Match m) {
				events.add("offer " + m.id + " " + m.copyPlayers().size());
				return false;
			}

			public void onStart(Match m) {
				events.add("start " + m.id + " " + m.stake);
			}

			public void onChallenge(Match m) {
				events.add("challenge " + m.id + " " + m.stake);
			}
		};
		h.onTextMessage("PJ 40 1 500 {\"uid\":8,\"username\":\"bob\"}"); // before my own PJ: dropped
		h.onTextMessage("PJ 40 0 500 {\"uid\":7,\"username\":\"me\"}");
		// The later join from bob uses spaces in the JSON and a name with a space, and the join
		// event carries the full name.
		h.onTextMessage("PJ 40 1 500 {\"uid\": 8, \"username\": \"Bob Smith\"}");
		h.onTextMessage("O 40");
		h.onTextMessage("SS 40");
		h.onTextMessage("PL 40 9 3"); // not in the match
		h.onTextMessage("PL 40 8 3");
		h.onTextMessage("CP 8 41 1000");
		h.onTextMessage("P 8 40 -1 C 5 1 2");
		assertEquals(Arrays.asList("join 40 me", "join 40 Bob Smith", "offer 40 1", "start 40 500",
				"left 40 Bob Smith 3", "challenge 41 1000", "move -1 C 5 1 2"), events);
		Match m = PlatformCore.getMatch(40);
		// Bob is left in pending after the offer, and the second field of each PJ line is stored
		// as that player's order under its uid.
		assertEquals(8, m.pending.get(0).getUid());
		assertEquals("each player's order under its own id", 0, m.attributes.get(7L));
		assertEquals(1, m.attributes.get(8L));
		// The CP line gives a challenge event for match 41, but no match 41 is stored.
		assertNull(PlatformCore.getMatch(41));
	}

	@Test
	public void resultSendsRRAndMovesCoinsByTheStake() throws Exception {
		core();
		UserAccount me = PlatformCore.getUser();
		Player bob = Player.parse("{\"uid\":8,\"username\":\"bob\"}");
		Match m = new Match(40, 500);
		// With no opponent set, the RR line carries -1 as the uid; the coins are then set back to
		// 1000, so the tie's change is not part of the figures below.
		m.registerResult(100); // tie: 15 % of the stake
		me.coins = 1000;
		m.opponent = me;
		// With the opponent set to the user, the RR line carries uid 7: 1000 + 70 % of 500 = 1350.
		m.registerResult(100); // won: +70 %
		int won = me.coins;
		m.opponent = bob;
		// Against bob (uid 8) the stake is lost: 1350 - 500 = 850.
		m.registerResult(0); // lost: the stake
		assertEquals(Arrays.asList("RR 40 -1 100", "RR 40 7 100", "RR 40 8 0"), sent);
		assertEquals(1350, won);
		assertEquals(850, me.coins);
		assertEquals(MatchState.FINISHED, m.getState());
		// A stake of 0 moves no coins.
		new Match(41, 0).registerResult(100);
		assertEquals(850, me.coins);
	}

	@Test
	public void opponentMovesTakeOverAndGiveCells() throws Exception {
		Peer bob = peer("bob");
		launch();
		MultiplayerScreen s = playRandom(bob, ViewIds.freeStakeButton, 0, true);
		long tid = s.connection.id;
		Cell both = freeCells().get(0);
		enter(both, solution(both));
		// Bob's C for the cell I just took arrives late: he gets a point, the digit stays.
		bob.send("P " + tid + " -1 C " + solution(both) + " " + both.row + " " + both.col);
		// The app marks a cell it already filled, when bob's C for it comes in, with value -4, and
		// that cell keeps its digit.
		assertTrue(waitFor(() -> both.value == -4, 5));
		run(1);
		assertEquals(solution(both), both.player);
		assertArrayEquals(new String[] {"1", "1"}, scores());
		// Bob's round ran out: the cell he lost is mine.
		Cell given = freeCells().get(0);
		// A TC line from bob gives his lost cell to the app, which fills it with value -2 and
		// scores a point for itself.
		bob.send("P " + tid + " -1 TC " + solution(given) + " " + given.row + " " + given.col);
		assertTrue(waitFor(() -> !given.isFree(), 5));
		run(1);
		assertEquals(-2, given.value);
		assertArrayEquals(new String[] {"2", "1"}, scores());
		// Garbage changes nothing.
		bob.send("P " + tid + " -1 C x 1 2");
		bob.send("P " + tid + " -1 Q 1 2 3");
		run(1);
		assertArrayEquals(new String[] {"2", "1"}, scores());
	}
}

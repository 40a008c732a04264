package unnamed;

import static org.junit.Assert.*;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;

/**
 * What the match tests share: the other player (a plain WebSocket/HTTP client speaking the server protocol), the
 * app's way into a match (Play, stake, offer, countdown) and moves on the match screen.
 */
public abstract class MatchHarness extends GameHarness {
	private final List<Peer> peers = new ArrayList<Peer>();

	/** The other player: an account made over HTTP and its socket on /ws_func. */
	final class Peer extends org.java_websocket.client.WebSocketClient {
		final int uid;
		final String name;
		final String cookie;
		final List<String> got = new ArrayList<String>();

		Peer(int uid, String name, String cookie) {
			super(URI.create("ws://" + StandInServer.HOST + ":8888/ws_func?gid=1000&id=" + uid));
			this.uid = uid;
			this.name = name;
			this.cookie = cookie;
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
		}

		@Override
		public void onMessage(String message) {
			// onMessage runs on the client's own thread, so every access to got locks on got.
			synchronized (got) {
				got.add(message);
			}
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
		}

		@Override
		public void onError(Exception e) {
		}

		/** Drops the messages received so far. */
		void forget() {
			synchronized (got) {
				got.clear();
			}
		}

		/** Runs the app's clock until a message starting with the prefix arrives; takes and returns it. */
		String await(String prefix) {
			// A one-slot array lets the lambda hand the message out.
			String[] found = new String[1];
			boolean arrived = waitFor(() -> {
				synchronized (got) {
					for (String m : got) {
						if (m.startsWith(prefix)) {
							// The message is removed and the loop returns at once, so iteration
							// never resumes after the change; a later message with the same prefix
							// stays for the next await.
							got.remove(m);
							found[0] = m;
							return true;
						}
					}
					return false;
				}
			}, 10);
			assertTrue(name + " gets '" + prefix + "...' (has " + got + ")", arrived);
			return found[0];
		}
	}

	/** Makes an account (name, password "secret1") and connects its socket. */
	Peer peer(String name) throws Exception {
		Peer p = account(name);
		assertTrue(p.connectBlocking());
		return p;
	}

	/** Makes an account (name, password "secret1"), not connected. */
	Peer account(String name) throws Exception {
		HttpURLConnection c = post("/create_account", new JSONObject().put("name", name).put("pwd", "secret1")
				.put("avatar-id", "3").put("email", "").put("gid", 1000), null);
		JSONObject reply = read(c);
		assertEquals(reply.toString(), 200, reply.getInt("result"));
		// Only the name=value part of Set-Cookie is kept, without its attributes.
		String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
		Peer p = new Peer(reply.getJSONObject("user").getInt("uid"), name, cookie);
		peers.add(p);
		return p;
	}

	/** Closes the peers' sockets and stops the match screen's round timer, which would run on into later tests. */
	@After
	public void closePeers() throws Exception {
		// activity is null when the test never launched the app.
		if (activity != null && game().getMultiplayerScreen().timer != null) {
			game().getMultiplayerScreen().timer.interrupt();
		}
		for (Peer p : peers) {
			if (p.isOpen()) {
				p.closeBlocking();
			}
		}
	}

	long myUid() {
		return PlatformCore.getUser().getUid();
	}

	/** Logs the app in through the login strip; the account gets the coins first. */
	void logIn(Peer account, int coins) {
		// The server gets the coins before the login, so the app reads them when it logs in.
		server.setCoins(account.name, coins);
		MainMenuScreen menu = (MainMenuScreen) screen();
		// Waits until the login strip has slid fully in.
		assertTrue(waitFor(() -> menu.loginGroup.getX() == 0, 5));
		tapLabel("Login");
		click(ViewIds.accountLoginButton);
		type(ViewIds.userNameEdit, account.name);
		type(ViewIds.passwordEdit, "secret1");
		click(ViewIds.loginButton);
		// Both conditions must hold: the app shows the account and the login dialogs have closed.
		assertTrue(waitFor(() -> account.name.equals(PlatformCore.getUser().getUsername()) && dialog() == null, 10));
		run(1);
	}

	boolean dialogShows(String text) {
		return dialog() != null && dialogTexts().contains(text);
	}

	/** Play, the stake, the opponent joins the same stake, both accept, the countdown: the match screen. */
	MultiplayerScreen playRandom(Peer opponent, int stakeButton, int stake, boolean opponentJoins) {
		tapLabel("Play!");
		click(stakeButton);
		if (opponentJoins) {
			// The J carries the same stake as the button; when opponentJoins is false, nothing is
			// sent here and the O still has to come.
			opponent.send("J {\"gid\":1000,\"num-players\":2,\"stake\":" + stake + "}");
		}
		// "O <tid>": substring(2) drops the "O ".
		long tid = Long.parseLong(opponent.await("O ").substring(2));
		acceptOffer(opponent, tid);
		return match();
	}

	/** Both accept the shown offer; the countdown runs into the match screen. */
	void acceptOffer(Peer opponent, long tid) {
		assertTrue(waitFor(() -> dialogShows("Opponent: " + opponent.name), 5));
		click(ViewIds.offerAcceptButton);
		// The app accepts first, then the opponent; SS marks the start of the match.
		opponent.send("A " + tid);
		opponent.await("SS ");
		assertTrue(waitFor(() -> screen() instanceof MultiplayerScreen && dialog() == null, 8));
		run(2.5); // the pad digits grow in
	}

	MultiplayerScreen match() {
		return (MultiplayerScreen) screen();
	}

	/**
	 * Fills the board with the solution: the opponent's C moves take all free cells but the last few, which the app
	 * enters; then the result dialog opens.
	 */
	void finishMatch(Peer opponent, int mine) {
		List<Cell> free = freeCells();
		long tid = match().connection.id;
		// The last mine cells are left for the app; with mine = 0 the opponent fills the board.
		for (Cell c : free.subList(0, free.size() - mine)) {
			opponent.send("P " + tid + " -1 C " + solution(c) + " " + c.row + " " + c.col);
		}
		assertTrue(waitFor(() -> freeCells().size() == mine, 10));
		run(1);
		for (Cell c : freeCells()) {
			enter(c, solution(c));
		}
		assertTrue(waitFor(() -> dialog() instanceof TournamentResultDialog, 5));
	}

	/** The two score labels, mine and the opponent's (the labels after the separator). */
	String[] scores() {
		List<String> l = labels();
		int sep = l.indexOf("-");
		// The two labels right after the first "-" label are taken as the scores.
		return new String[] {l.get(sep + 1), l.get(sep + 2)};
	}

	List<Cell> freeCells() {
		List<Cell> free = new ArrayList<Cell>();
		for (Cell[] row : match().puzzle.cells) {
			for (Cell c : row) {
				if (c.isFree()) {
					free.add(c);
				}
			}
		}
		return free;
	}

	int solution(Cell cell) {
		return match().puzzle.getNumber(cell.row, cell.col);
	}
}

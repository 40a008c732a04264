package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Leave a match with back (Stay, then Leave), and win when the opponent gives up. */
public class LeaveMatchTest extends MatchHarness {

	@Test
	public void leavingGivesTheOpponentTheWin() throws Exception {
		Peer alice = account("alice");
		Peer bob = peer("bob");
		launch();
		logIn(alice, 1000);
		// The free stake plays for 0 coins, so leaving costs nothing here.
		long tid = playRandom(bob, ViewIds.freeStakeButton, 0, true).connection.id;

		back();
		assertNotNull(label("Leave match?!"));
		tapLabel("Stay!");
		assertNull(label("Leave match?!"));
		assertTrue(screen() instanceof MultiplayerScreen);
		back();
		tapLabel("Leave");
		assertTrue(waitFor(() -> screen() instanceof MainMenuScreen, 5));
		assertEquals("PL " + tid + " " + myUid() + " 3", bob.await("PL "));

		// Bob leaves the next match: alice wins his stake.
		bob.forget();
		MultiplayerScreen s = playRandom(bob, ViewIds.bronzeStakeButton, 500, true);
		bob.send("L " + s.connection.id + " 3");
		assertTrue(waitFor(() -> label("Opponent gave up...") != null, 5));
		assertNotNull(label("You won the match!"));
		// 1000 plus 70 % of the 500 stake is 1350.
		assertEquals(1350, PlatformCore.getUser().coins);
		assertTrue(waitFor(() -> server.getCoins("alice") == 1350, 5));
		tapLabel("Yes!");
		assertTrue(waitFor(() -> screen() instanceof MainMenuScreen, 5));
	}
}

package unnamed;

import static org.junit.Assert.*;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Finish a match: the result, coins by the stake, add the opponent, share, rematch both ways, close. */
public class MatchResultTest extends MatchHarness {

	@Test
	public void resultCoinsFriendShareRematchAndClose() throws Exception {
		Peer alice = account("alice");
		Peer bob = peer("bob");
		launch();
		logIn(alice, 1000);
		playRandom(bob, ViewIds.bronzeStakeButton, 500, true);
		finishMatch(bob, 2);
		assertTrue(dialogTexts().contains("Oh no! You LOST!"));
		// The lost match costs the whole 500 stake: 1000 - 500.
		assertEquals(500, PlatformCore.getUser().coins);
		assertTrue("RR reaches the server", waitFor(() -> server.getCoins("alice") == 500, 5));

		click(ViewIds.addFriendButton);
		assertTrue(waitFor(() -> "You have added a new friend!".equals(ShadowToast.getTextOfLatestToast()), 5));

		TournamentResultDialog result = (TournamentResultDialog) dialog();
		click(ViewIds.shareFacebookButton);
		assertTrue(waitFor(() -> dialog() instanceof ShareDialog, 5));
		assertTrue(dialogTexts().toString(), dialogTexts().get(0).endsWith("And I lost... Next time I will WIN!"));
		click(ViewIds.sharePostButton);
		assertTrue(result.isShowing());
		assertNull(result.feedDialog);

		// Alice asks for a rematch at the same stake; bob takes it and both start again.
		bob.forget();
		// The button is kept before the click, so its text can be checked afterwards.
		Button ask = (Button) view(ViewIds.rematchButton);
		click(ViewIds.rematchButton);
		assertEquals("Waiting...", ask.getText().toString());
		String[] cp = bob.await("CP ").split(" ");
		// CP carries the asker's uid, the new match id and the stake at indexes 1, 2 and 3.
		assertEquals(myUid() + " 500", cp[1] + " " + cp[3]);
		// Bob joins the rematch by its match id, not by a stake.
		bob.send("J {\"gid\":1000,\"tid\":" + cp[2] + "}");
		bob.await("O ");
		bob.send("A " + cp[2]);
		bob.await("SS ");
		assertTrue(waitFor(() -> dialog() == null && match().connection.id == Long.parseLong(cp[2]), 8));
		run(2.5);

		// After the next match bob asks: the rematch button blinks; alice closes to the main menu.
		finishMatch(bob, 0); // bob fills the last cell: the end comes from the socket thread
		// The second loss takes the last 500: 500 - 500 = 0.
		assertEquals(0, PlatformCore.getUser().coins);
		bob.forget();
		bob.send("CP " + myUid() + " {\"gid\":1000,\"stake\":500}");
		Button rematch = (Button) view(ViewIds.rematchButton);
		assertTrue(waitFor(() -> "Rematch requested".equals(rematch.getText().toString()), 5));
		assertNotNull(rematch.getAnimation());
		click(ViewIds.resultCloseButton);
		assertNull(dialog());
		assertTrue(waitFor(() -> screen() instanceof MainMenuScreen, 5));
	}
}

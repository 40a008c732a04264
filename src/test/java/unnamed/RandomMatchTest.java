package unnamed;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Play a random opponent: stake, waiting, offer, countdown, the same board; cancel and timeout back out. */
public class RandomMatchTest extends MatchHarness {

	@Test
	public void randomOpponentGetsTheSameBoard() throws Exception {
		Peer alice = account("alice");
		Peer bob = peer("bob");
		launch();
		// Logged in with 1000 coins, so the gold stake is refused and bronze is allowed.
		logIn(alice, 1000);

		tapLabel("Play!");
		click(ViewIds.goldStakeButton);
		// The refusal keeps the stake dialog open.
		assertEquals("You only have 1000 U-coins!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() instanceof SelectStakeDialog);
		click(ViewIds.bronzeStakeButton);
		assertTrue(waitFor(() -> dialogShows("Waiting for opponent..."), 5));

		// Cancel while waiting: the dialog goes and the server holds no match of alice's.
		TournamentListener listener = ((MainMenuScreen) screen()).tournamentListener;
		assertTrue(waitFor(() -> listener.tournament != null, 5));
		back();
		assertTrue(waitFor(() -> dialog() == null, 5));
		// Again, but back before the server has answered (it is held busy meanwhile).
		tapLabel("Play!");
		synchronized (server) {
			view(ViewIds.bronzeStakeButton).performClick();
			assertTrue(dialogShows("Waiting for opponent..."));
			// Backs out while the server still holds the request.
			dialog().onBackPressed();
		}
		assertTrue(waitFor(() -> dialog() == null, 5));
		// Bob joins at 500, the bronze stake (see the end). Bob gets only his own PJ reply, so
		// neither of alice's cancelled joins is still waiting.
		bob.send("J {\"gid\":1000,\"num-players\":2,\"stake\":500}");
		String own = bob.await("PJ ");
		run(1);
		assertTrue("bob waits alone: " + bob.got, bob.got.isEmpty());

		// The offer shows bob's name and avatar; letting it time out leaves the match.
		tapLabel("Play!");
		click(ViewIds.bronzeStakeButton);
		bob.await("PJ ");
		long tid = Long.parseLong(bob.await("O ").substring(2));
		// The O line carries the same tournament id bob was given in his PJ reply.
		assertEquals(tid, Long.parseLong(own.split(" ")[1]));
		assertTrue(waitFor(() -> dialogShows("Opponent: bob"), 5));
		ImageView avatar = (ImageView) view(ViewIds.opponentAvatar);
		assertTrue(waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable, 5));
		// Waits past the offer's time limit.
		run(10.5);
		assertTrue(dialogTexts().contains("You didn't respond in time!"));
		assertEquals("PL " + tid + " " + myUid() + " 1", bob.await("PL "));
		click(ViewIds.offerCancelButton);
		assertNull(dialog());

		// Third time both accept: the countdown, then the board of EASY:0:|tid|%100 against bob.
		MultiplayerScreen s = playRandom(bob, ViewIds.bronzeStakeButton, 500, false);
		GameId id = new GameId();
		id.difficulty = Difficulty.EASY;
		id.seed = 0;
		// The variant is the id's last two decimal digits: tid 1234 gives 34.
		id.variant = (int) (tid % 100);
		Board expected = Board.parse(BoardGenerator.getInstance().generate(id));
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				assertEquals(expected.cells[r][c].player, s.puzzle.cells[r][c].player);
				assertEquals(expected.numbers[r][c], s.puzzle.numbers[r][c]);
			}
		}
		assertNotNull(label("bob"));
		assertEquals(500, s.connection.stake);
	}
}

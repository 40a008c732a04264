package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

/** Play the match: moves go both ways, a wrong digit and the round timer give the opponent points. */
public class MatchPlayTest extends MatchHarness {

	@Test
	public void movesReachTheOtherBoardAndScoresCount() throws Exception {
		Peer bob = peer("bob");
		launch();
		MultiplayerScreen s = playRandom(bob, ViewIds.freeStakeButton, 0, true);
		long tid = s.connection.id;
		// Every move the app sends starts with P, my uid, the match id and -1.
		String from = "P " + myUid() + " " + tid + " -1 ";

		// My right digit goes to bob and scores for me.
		Cell mine = freeCells().get(0);
		enter(mine, solution(mine));
		assertEquals(from + "C " + solution(mine) + " " + mine.row + " " + mine.col, bob.await("P "));
		assertEquals(solution(mine), mine.player);
		assertArrayEquals(new String[] {"1", "0"}, scores());

		// A wrong digit stays out, is told to bob and scores for him.
		Cell wrongCell = freeCells().get(0);
		// This always gives another digit in 1..9: 4 becomes 5, 9 becomes 1.
		int wrong = solution(wrongCell) % 9 + 1;
		enter(wrongCell, wrong);
		assertTrue(bob.await("P ").startsWith(from + "W " + wrong + " "));
		assertTrue(wrongCell.isFree());
		assertArrayEquals(new String[] {"1", "1"}, scores());

		// Bob's right digit shows on my board and scores for him; his wrong one scores for me.
		Cell his = freeCells().get(0);
		bob.send("P " + tid + " -1 C " + solution(his) + " " + his.row + " " + his.col);
		assertTrue(waitFor(() -> !his.isFree(), 5));
		run(1);
		assertEquals(solution(his), his.player);
		assertEquals(-3, his.value);
		// The screen's cells are indexed [col][row].
		assertTrue(s.cells[his.col][his.row].getStage() != null);
		// A wrong digit from bob scores for me.
		bob.send("P " + tid + " -1 W 1 0 0");
		assertTrue(waitFor(() -> "2".equals(scores()[0]), 5));
		assertArrayEquals(new String[] {"2", "2"}, scores());

		// A round that runs out gives a free cell to bob (the round is cut to 2 s here instead of 60).
		s.timer.interrupt();
		// The running timer is stopped first, so only the short round counts down.
		CountdownThread shortRound = new CountdownThread(s);
		Field duration = CountdownThread.class.getDeclaredField("durationMs");
		duration.setAccessible(true);
		// durationMs is private and must be set before start.
		duration.setInt(shortRound, 2000);
		s.timer = shortRound;
		int free = freeCells().size();
		shortRound.start();
		// "P uid tid -1 TC digit row col": the kind is at index 4, the digit at 5, row and column
		// at 6 and 7.
		String[] tc = bob.await("P ").split(" ");
		assertEquals("TC", tc[4]);
		Cell lost = s.puzzle.getCell(Integer.parseInt(tc[6]), Integer.parseInt(tc[7]));
		run(1);
		assertEquals(solution(lost), Integer.parseInt(tc[5]));
		assertEquals(solution(lost), lost.player);
		assertEquals(free - 1, freeCells().size());
		assertArrayEquals(new String[] {"2", "3"}, scores());
	}
}

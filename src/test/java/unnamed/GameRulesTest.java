/*
 * Checks the single-player rules on the model objects directly, and on a running app where stored
 * data matters. The generator test parses each puzzle, checks that every row, column and box of
 * Board.numbers holds 1 to 9 and that the givens match it, then uses the small brute-force counter
 * below to prove exactly one solution. The profile test writes results, restarts the app through
 * GameHarness (process statics cleared, files kept) and reads them back, then plants malformed
 * profile files. The unlock test sets solved counts by hand on a profile that was never saved.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The rules playing alone rests on: puzzles, clashes, a full board, the profile record and the unlocks. */
public class GameRulesTest extends GameHarness {

	/**
	 * Shorthand for GameId.parse; the generator test checks that serialize() gives the same text
	 * back.
	 */
	private static GameId id(String text) {
		return GameId.parse(text);
	}

	/** Counts the ways to fill the grid (0 = empty, row by row), stopping at two. */
	private static int solutions(int[] g) {
		// Scans in row order for the first empty cell; when none is left the grid is full, which
		// counts as one way.
		int i = 0;
		while (i < 81 && g[i] != 0) {
			i++;
		}
		if (i == 81) {
			return 1;
		}
		int found = 0;
		// Stops trying digits once two ways are found, so a grid that is not unique ends the
		// search early. One branch can still add two, so the result is 0, 1 or at least 2, and
		// callers only compare it with 1.
		for (int d = 1; d <= 9 && found < 2; d++) {
			boolean free = true;
			for (int k = 0; k < 9 && free; k++) {
				// Walks the 3x3 box that holds cell i; for i = 40 (row 4, col 4), br = 3 + k/3 and
				// bc = 3 + k%3, which covers rows 3 to 5 and columns 3 to 5.
				int br = i / 27 * 3 + k / 3, bc = i % 9 / 3 * 3 + k % 3;
				free = g[i / 9 * 9 + k] != d && g[k * 9 + i % 9] != d && g[br * 9 + bc] != d;
			}
			if (free) {
				// Places the digit, counts the completions below it, then clears the cell, so g is
				// back as it came when the call returns.
				g[i] = d;
				found += solutions(g);
				g[i] = 0;
			}
		}
		return found;
	}

	@Test
	public void generatorGivesOneFixedPuzzlePerIdWithFewerGivensWhenHarder() {
		// 82 is above any possible count of givens, so the first ":0:0" puzzle always passes the
		// fewer-givens check.
		int before = 82;
		// The first field runs 0 to 4 with the others at 0; the last id adds a negative field and
		// Integer.MIN_VALUE to test parsing and serializing at the edges, and it does not take
		// part in the givens order.
		for (String text : new String[] { "0:0:0", "1:0:0", "2:0:0", "3:0:0", "4:0:0", "4:-7:-2147483648" }) {
			String puzzle = BoardGenerator.getInstance().generate(id(text));
			// Generating twice from the same id must give the same text.
			assertEquals(puzzle, BoardGenerator.getInstance().generate(id(text)));
			Board b = Board.parse(puzzle);
			assertEquals(puzzle, b.toJson());
			assertEquals(text, b.gameId.serialize());
			int[] grid = new int[81];
			int givens = 0;
			for (int r = 0; r < 9; r++) {
				// One loop index r serves as a row, a column and a box at once; box r spans rows
				// r/3*3 to r/3*3+2 and columns r%3*3 to r%3*3+2, so for r = 5 that is rows 3 to 5,
				// columns 6 to 8.
				Set<Integer> row = new HashSet<Integer>(), col = new HashSet<Integer>(), box = new HashSet<Integer>();
				for (int k = 0; k < 9; k++) {
					row.add(b.numbers[r][k]);
					col.add(b.numbers[k][r]);
					box.add(b.numbers[r / 3 * 3 + k / 3][r % 3 * 3 + k % 3]);
					Cell cell = b.cells[r][k];
					assertEquals(r + "," + k, cell.row + "," + cell.col);
					assertEquals(-1, cell.value);
					// Only cells that are not free count as givens; they go into grid for the
					// solver, and free cells stay 0.
					if (!cell.isFree()) {
						assertEquals(b.numbers[r][k], cell.player);
						grid[r * 9 + k] = cell.player;
						givens++;
					}
				}
				assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), row);
				assertEquals(row, col);
				assertEquals(row, box);
			}
			assertEquals(text, 1, solutions(grid));
			// Only the ":0:0" ids take part, so each step up in the first field must give strictly
			// fewer givens than the one before.
			if (text.endsWith(":0:0")) {
				assertTrue(text + " has " + givens, givens < before);
				before = givens;
			}
		}
		assertNotEquals(BoardGenerator.getInstance().generate(id("0:0:0")), BoardGenerator.getInstance().generate(id("0:0:1")));
	}

	@Test
	public void peersAreTheSameDigitInRowColumnAndBox() {
		Board b = Board.parse(BoardGenerator.getInstance().generate(id("0:0:0")));
		for (Cell[] row : b.cells) {
			for (Cell c : row) {
				c.player = -1;
			}
		}
		// Only (4,0), (8,4), (3,5) and (4,3) share a row, column or box with (4,4); (0,0) and
		// (6,7) share none, and the expected size of 4 shows that (4,4) itself is left out.
		int[][] fives = { { 4, 4 }, { 4, 0 }, { 8, 4 }, { 3, 5 }, { 4, 3 }, { 0, 0 }, { 6, 7 } };
		for (int[] at : fives) {
			b.cells[at[0]][at[1]].player = 5;
		}
		b.cells[4][8].player = 6;
		List<?> peers = b.getPeers(5, 4, 4);
		assertEquals(4, peers.size());
		assertTrue(peers.containsAll(Arrays.asList(b.cells[4][0], b.cells[8][4], b.cells[3][5], b.cells[4][3])));
		// Arguments are digit, row, column: the 6 at (4,8) is in row 4 with (4,2), but nothing
		// shares a line or box with (0,2).
		assertEquals(Arrays.asList(b.cells[4][8]), b.getPeers(6, 4, 2));
		assertTrue(b.getPeers(6, 0, 2).isEmpty());
	}

	@Test
	public void boardIsCompleteOnlyWithEveryCellFilled() {
		Board b = Board.parse(BoardGenerator.getInstance().generate(id("2:0:0")));
		assertFalse(b.isComplete());
		for (Cell[] row : b.cells) {
			for (Cell c : row) {
				if (c.isFree()) {
					c.player = b.numbers[c.row][c.col];
					c.value = -2;
				}
			}
		}
		assertTrue(b.isComplete());
		// Clearing a single cell is enough to make the board incomplete again, whether that cell
		// was given or free.
		b.cells[8][8].player = -1;
		assertFalse(b.isComplete());
	}

	@Test
	public void profileRecordComesBackOnStartAndACorruptOneResets() throws Exception {
		launch();
		PlayerProfile profile = game().getAchievements();
		Board easy = BoardGenerator.createPuzzle(profile, Difficulty.EASY);
		profile.recordResult(Difficulty.EASY, GameOutcome.SOLVED, easy);
		profile.recordResult(Difficulty.EASY, GameOutcome.SOLVED, easy);
		profile.recordResult(Difficulty.EASY, GameOutcome.QUIT, easy);
		Board medium = BoardGenerator.createPuzzle(profile, Difficulty.MEDIUM);
		// Takes (0,0) if it is free, else (0,1), so the candidate list lands on a free cell and
		// the test can check it comes back after the restart.
		Cell free = medium.cells[0][0].isFree() ? medium.cells[0][0] : medium.cells[0][1];
		free.candidates.addAll(Arrays.asList(3, 7));
		medium.cells[8][8].player = medium.numbers[8][8];
		medium.cells[8][8].value = -2;
		profile.recordResult(Difficulty.MEDIUM, GameOutcome.QUIT, medium);

		// The restart drops the process statics but keeps the app's files, so everything checked
		// below comes from the stored profile.
		restart();
		profile = game().getAchievements();
		DifficultyStats e = profile.getStats(Difficulty.EASY), m = profile.getStats(Difficulty.MEDIUM);
		// The expected list reads: easy difficulty 0 with 2 solved and 1 quit, medium difficulty 1
		// with 1 quit and 0 solved.
		assertEquals(Arrays.asList(0, 2, 1, 1, 1, 0), Arrays.asList(e.difficulty, e.solvedCount, e.quitCount,
				m.difficulty, m.quitCount, m.solvedCount));
		assertEquals("0:0:0", e.lastSolution.serialize());
		assertEquals(easy.toJson(), e.lastQuitInfo);
		assertNull(m.lastSolution);
		assertEquals(medium.toJson(), m.lastQuitInfo);
		assertEquals(Arrays.asList(3, 7), Board.parse(m.lastQuitInfo).cells[free.row][free.col].candidates);
		assertEquals(0, profile.getStats(Difficulty.INSANE).solvedCount);

		// The first text has a non-number in the medium entry, the second leaves out the INSANE
		// entry; either one must reset every difficulty to zero counts and null records.
		for (String bad : new String[] { "EASY<2<1<-<-;MEDIUM<x<0<-<-;HARD<0<0<-<-;CRAZY<0<0<-<-;INSANE<0<0<-<-",
				"EASY<2<1<-<-;MEDIUM<0<0<-<-;HARD<0<0<-<-;CRAZY<0<0<-<-" }) {
			FileOutputStream out = activity.openFileOutput("user_profile", 0);
			out.write(bad.getBytes("ISO-8859-1"));
			out.close();
			restart();
			for (Difficulty d : Difficulty.values()) {
				DifficultyStats s = game().getAchievements().getStats(d);
				assertEquals(d.ordinal(), s.difficulty);
				assertEquals(0, s.solvedCount + s.quitCount);
				assertNull(s.lastSolution);
				assertNull(s.lastQuitInfo);
			}
		}
	}

	@Test
	public void levelsUnlockAtTheFirstBulbOfTheOneBefore() {
		PlayerProfile profile = new PlayerProfile();
		profile.initStats();
		LevelProgress progress = profile.progress;
		profile.getStats(Difficulty.EASY).solvedCount = 4;
		profile.getStats(Difficulty.MEDIUM).solvedCount = 5;
		assertEquals(0, progress.stageOf(Difficulty.EASY));
		// Four solves out of the first five give 4 / 5 = 0.8.
		assertEquals(0.8F, progress.progressFraction(Difficulty.EASY, 4), 1e-6);
		assertFalse(progress.isUnlocked(Difficulty.MEDIUM));
		assertEquals(0, progress.stageOf(Difficulty.MEDIUM));
		// While medium is locked it stays at stage 0 with no progress, even with 5 solves.
		assertEquals(0F, progress.progressFraction(Difficulty.MEDIUM, 5), 0);
		assertFalse(progress.isUnlocked(Difficulty.HARD));

		profile.getStats(Difficulty.EASY).solvedCount = 5;
		assertEquals(1, progress.stageOf(Difficulty.EASY));
		assertTrue(progress.isUnlocked(Difficulty.MEDIUM));
		profile.getStats(Difficulty.EASY).solvedCount = 27;
		assertEquals(2, progress.stageOf(Difficulty.EASY));
		// 27 solves put easy at stage 2 with 7/15 progress, and medium with its 5 solves now
		// reaches stage 1, which unlocks hard but not crazy.
		assertEquals(7F / 15F, progress.progressFraction(Difficulty.EASY, 27), 1e-6);
		assertEquals(1, progress.stageOf(Difficulty.MEDIUM));
		assertTrue(progress.isUnlocked(Difficulty.HARD));
		assertFalse(progress.isUnlocked(Difficulty.CRAZY));

		// 90 is the step to stage 5 with full progress: one solve fewer falls back to stage 4.
		profile.getStats(Difficulty.EASY).solvedCount = 90;
		assertEquals(5, progress.stageOf(Difficulty.EASY));
		assertEquals(1F, progress.progressFraction(Difficulty.EASY, 90), 0);
		profile.getStats(Difficulty.EASY).solvedCount = 89;
		assertEquals(4, progress.stageOf(Difficulty.EASY));
	}
}

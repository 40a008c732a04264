/*
 * Drives the single-player part of the app end to end: each test launches it, opens the practice
 * menu by tapping its label, then taps, drags or presses back and checks the screen, the puzzle
 * model and the pictures the board shows. The puzzle's cells are indexed [row][col], while the
 * screen's tile arrays cells and emptyCells are indexed [col][row], so every lookup swaps the
 * pair; digitCells and digitButtons are indexed by digit minus one. Free cells are found afresh on
 * each call, so after a digit goes in, the same call returns the next free cell.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Playing alone, driven by taps, drags and the back key from the start of the app. */
public class PracticeJobsTest extends GameHarness {

	/**
	 * Fails unless the menu screen comes within 5, then runs on 1.5 more before callers read the
	 * menu.
	 */
	private void openPractice() {
		tapLabel("Practice");
		assertTrue(waitFor(() -> screen() instanceof SinglePlayerMenuScreen, 5));
		run(1.5);
	}

	/** Taps a level on the difficulty menu; the puzzle screen shows with its pad in place when it starts. */
	private void startLevel(String name) {
		tapLabel(name);
		run(2.5);
	}

	private GamePlayScreen play() {
		// A ClassCastException here stops a test at the first screen that is not the puzzle.
		return (GamePlayScreen) screen();
	}

	/** How many visible images on the screen are drawn from the named atlas region. */
	private int images(Actor a, String region) {
		int n = 0;
		// Both checks test visibility first, so an invisible group hides its whole subtree from
		// the count, even its visible children.
		if (a.visible && a instanceof Image && ((Image) a).getDrawable() instanceof RegionDrawable) {
			TextureRegion r = ((RegionDrawable) ((Image) a).getDrawable()).getRegion();
			// Only atlas regions carry a name; any other region counts 0.
			n += r instanceof AtlasRegion && ((AtlasRegion) r).name.equals(region) ? 1 : 0;
		}
		if (a.visible && a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				n += images(child, region);
			}
		}
		return n;
	}

	/** The free cells of the puzzle that shows, row by row. */
	private Cell freeCell(int skip) {
		Board b = play().puzzle;
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				// skip is decremented on each free cell, so skip N returns the (N+1)th:
				// freeCell(2) passes two free cells and returns the third.
				if (b.cells[r][c].isFree() && skip-- == 0) {
					return b.cells[r][c];
				}
			}
		}
		throw new AssertionError("no free cell");
	}

	/** A digit that a given in the cell's row, column or box already holds. */
	private int clashingDigit(Cell cell) {
		for (int d = 1; d <= 9; d++) {
			// A non-empty peer list for d means a cell seen by this one holds d; digits are tried
			// from 1 up, so the lowest such digit is returned.
			if (!play().puzzle.getPeers(d, cell.row, cell.col).isEmpty()) {
				return d;
			}
		}
		throw new AssertionError("no clash for " + cell);
	}

	private void tapCell(Cell cell) {
		tap(play().emptyCells[cell.col][cell.row]);
	}

	/** The picture of the tile the board shows at the cell, as its atlas region name. */
	private String shown(Cell cell) {
		Tile tile = play().cells[cell.col][cell.row];
		// A tile that has left the stage, such as one flung off, fails here rather than giving a
		// stale picture.
		assertNotNull(tile.getStage());
		return ((AtlasRegion) ((RegionDrawable) tile.getDrawable()).getRegion()).name;
	}

	private static String placed(int digit) {
		// The picture of a digit the player entered, as against brick0 for a given and
		// brick0_empty for a free cell.
		return "brick1_" + digit + "_big";
	}

	@Test
	public void practiceMenuShowsCountsBulbsAndLocks() {
		launch();
		// Set before the menu opens, so the menu shows 7.
		game().getAchievements().getStats(Difficulty.EASY).solvedCount = 7;
		openPractice();
		List<String> texts = labels();
		// Labels come in order, level name then its count, so index 1 is Easy's count and 3 is
		// Medium's.
		assertEquals("Easy", texts.get(0));
		assertEquals("Solved: 7", texts.get(1));
		assertEquals("Medium", texts.get(2));
		assertEquals("None solved", texts.get(3));
		assertTrue(texts.contains(" Earn 1 bulb on Medium to unlock!"));
		assertTrue(texts.contains(" Earn 1 bulb on Hard to unlock!"));
		assertTrue(texts.contains(" Earn 1 bulb on Crazy to unlock!"));
		// With only Easy playable: one lit bulb, nine dark ones and a lock on each of the other
		// three levels.
		assertEquals(1, images(stage().getRoot(), "bulb"));
		assertEquals(9, images(stage().getRoot(), "bulb_dark"));
		assertEquals(3, images(stage().getRoot(), "lock"));
	}

	@Test
	public void newPuzzleStartsOnlyAtAnUnlockedLevel() {
		launch();
		openPractice();
		// Medium is locked, so tapping it leaves the menu in place.
		tapLabel("Medium");
		run(1);
		assertTrue(screen() instanceof SinglePlayerMenuScreen);
		startLevel("Easy");
		assertTrue(screen() instanceof GamePlayScreen);
		Board shown = play().puzzle;
		// The first new Easy puzzle of a fresh profile has the id 0:0:0; the next new one gets
		// 0:0:1.
		assertEquals("0:0:0", shown.gameId.serialize());
		int givens = 0;
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				Cell cell = shown.cells[r][c];
				Tile tile = play().cells[cell.col][cell.row];
				AtlasRegion region = (AtlasRegion) ((RegionDrawable) tile.getDrawable()).getRegion();
				// Claimed cells are the givens: each shows brick0 with the region index equal to
				// its digit.
				if (cell.isClaimed()) {
					givens++;
					assertEquals("brick0", region.name);
					assertEquals(shown.numbers[r][c], region.index);
				} else {
					assertEquals("brick0_empty", region.name);
				}
			}
		}
		assertEquals(40, givens);
	}

	@Test
	public void digitGoesInByTapAndByDrag() {
		launch();
		openPractice();
		startLevel("Easy");
		Board b = play().puzzle;
		Cell first = freeCell(0);
		int d1 = b.numbers[first.row][first.col];
		// Entering the solution digit sets player to it and value to -2, the mark of a placed
		// digit.
		enter(first, d1);
		assertEquals(d1, first.player);
		assertEquals(-2, first.value);
		assertEquals(placed(d1), shown(first));

		// The first free cell is filled now, so freeCell(0) gives the next one.
		Cell second = freeCell(0);
		int d2 = b.numbers[second.row][second.col];
		Tile pad = play().digitCells[d2 - 1];
		Tile target = play().emptyCells[second.col][second.row];
		Vector2 to = target.localToStageCoordinates(new Vector2(target.width / 2, target.height / 4));
		// The drag starts 42 units inside the pad tile's corner and ends at the target's
		// horizontal middle, a quarter of its height up.
		drag(pad.x + 42, pad.y + 42, to.x, to.y);
		run(1.2);
		assertEquals(d2, second.player);
		assertEquals(placed(d2), shown(second));
	}

	@Test
	public void clashingDigitIsRefused() {
		launch();
		openPractice();
		startLevel("Easy");
		Cell cell = freeCell(0);
		// The first peer holding d is the given whose tile should flash.
		int d = clashingDigit(cell);
		Cell peer = (Cell) play().puzzle.getPeers(d, cell.row, cell.col).get(0);
		Tile peerTile = play().cells[peer.col][peer.row];
		Tile pad = play().digitCells[d - 1];
		tapCell(cell);
		tap(pad);
		// The flash shows as alpha below 1 within 1; after run(1) the alpha must be exactly 1
		// again.
		assertTrue("the clashing tile flashes", waitFor(() -> peerTile.getColor().a < 1, 1));
		run(1);
		assertEquals(1, peerTile.getColor().a, 0);
		// The refused digit leaves the cell free and empty, and the pad tile returns to its home
		// position for d, within half a unit.
		assertTrue(cell.isFree());
		assertEquals("brick0_empty", shown(cell));
		assertEquals(play().getCellPosition(d).x, pad.x, 0.5);
		assertEquals(play().getCellPosition(d).y, pad.y, 0.5);
	}

	@Test
	public void flungDigitFreesTheCell() {
		launch();
		openPractice();
		startLevel("Easy");
		Board b = play().puzzle;
		Cell cell = freeCell(0);
		enter(cell, b.numbers[cell.row][cell.col]);
		Tile placed = play().cells[cell.col][cell.row];
		Vector2 at = placed.localToStageCoordinates(new Vector2(placed.width / 2, placed.height / 2));
		// A drag of 120 units right from the placed tile's centre flings it off the board.
		drag(at.x, at.y, at.x + 120, at.y);
		run(1);
		assertTrue(cell.isFree());
		assertNull(placed.getStage());
		assertEquals("brick0_empty", shown(cell));
		// With the only filled cell freed, no cell in the puzzle's JSON holds the -2 of a placed
		// digit.
		assertFalse(play().puzzle.toJson().contains(":-2"));
		enter(cell, b.numbers[cell.row][cell.col]);
		assertEquals(placed(b.numbers[cell.row][cell.col]), shown(cell));
	}

	@Test
	public void candidateMarksComeAndGo() {
		launch();
		openPractice();
		startLevel("Easy");
		GamePlayScreen s = play();
		Cell cell = freeCell(0);
		Tile tile = s.emptyCells[cell.col][cell.row];
		Cell filled = freeCell(2);
		// a and b are the next two digits after f, wrapping from 9 to 1, so all three differ: f =
		// 9 gives a = 1 and b = 2; f = 8 gives a = 9 and b = 1.
		int f = s.puzzle.numbers[filled.row][filled.col], a = f % 9 + 1, b = a % 9 + 1;
		// The panel is tapped with no run between, while the digit is still moving to its cell,
		// and the mode must switch at once.
		tapCell(filled);
		tap(s.digitCells[f - 1]);
		tap(s.candidatePanel);
		assertTrue("toggled while the digit flies", s.candidateMode);
		run(1);
		// In candidate mode the landed digit's pad tile stays off the stage while the candidate
		// buttons show.
		assertNull("the landed digit's pad tile stays off", s.digitCells[f - 1].getStage());
		assertNotNull(s.digitButtons[a - 1].getStage());
		tapCell(cell);
		tap(s.digitButtons[a - 1]);
		tap(s.digitButtons[b - 1]);
		// Marks keep the order they were tapped in; tapping a mark's digit again removes it.
		assertEquals(List.of(a, b), cell.candidates);
		tap(s.digitButtons[a - 1]);
		assertEquals(List.of(b), cell.candidates);
		Tile mark = tile.findSubTile(b);
		assertNotNull(mark.getStage());
		// Another cell is selected first, so tapping mark b must select the tile it sits on.
		tapCell(freeCell(1));
		tap(mark);
		assertSame(tile, s.selectedTile);
		tap(s.candidatePanel);
		// Leaving candidate mode brings back the pad tile for a.
		assertFalse(s.candidateMode);
		assertNotNull(s.digitCells[a - 1].getStage());
	}

	@Test
	public void solvedPuzzleIsCountedAndUnlocksTheNextLevel() {
		launch();
		PlayerProfile profile = game().getAchievements();
		// A real Easy puzzle with every free cell holding its solution as a placed digit, except
		// the last free cell in row order, reset to empty (-1).
		Board almost = BoardGenerator.createPuzzle(profile, Difficulty.EASY);
		Cell last = null;
		for (Cell[] row : almost.cells) {
			for (Cell c : row) {
				if (c.isFree()) {
					c.player = almost.numbers[c.row][c.col];
					c.value = -2;
					last = c;
				}
			}
		}
		last.player = -1;
		last.value = -1;
		// Recording it as quit makes it the Easy game to continue; solving it must raise the count
		// from 4 to 5.
		profile.getStats(Difficulty.EASY).solvedCount = 4;
		profile.recordResult(Difficulty.EASY, GameOutcome.QUIT, almost);
		openPractice();
		startLevel("Easy");
		// Continue loads the recorded board, so entering the one missing digit solves it.
		tapLabel("Continue");
		run(2.5);
		Cell cell = play().puzzle.cells[last.row][last.col];
		enter(cell, almost.numbers[last.row][last.col]);
		run(3.5);
		assertTrue(labels().contains("You solved it!"));
		tapLabel("OK");
		assertTrue(waitFor(() -> screen() instanceof SinglePlayerMenuScreen, 5));
		run(1.5);
		List<String> texts = labels();
		// Medium still shows none solved and only one bulb is lit.
		assertEquals("Solved: 5", texts.get(1));
		assertEquals("None solved", texts.get(3));
		assertEquals(1, images(stage().getRoot(), "bulb"));
		startLevel("Easy");
		assertEquals("0:0:1", play().puzzle.gameId.serialize());
		// The same pattern is stripped from both JSON texts, so the boards must differ in what
		// remains.
		assertNotEquals(almost.toJson().replaceAll(":-?[0-9]+:-[0-9]\"", ""),
				play().puzzle.toJson().replaceAll(":-?[0-9]+:-[0-9]\"", ""));
	}

	@Test
	public void leftPuzzleContinuesOrStartsAnew() {
		launch();
		openPractice();
		startLevel("Easy");
		Board first = play().puzzle;
		Cell entry = freeCell(0);
		int d = first.numbers[entry.row][entry.col];
		enter(entry, d);
		// marked is the next free cell; digitButtons[2] is the candidate button for 3.
		Cell marked = freeCell(0);
		tap(play().candidatePanel);
		tapCell(marked);
		tap(play().digitButtons[2]);
		// Back leaves the puzzle unfinished, so starting Easy again asks whether to continue.
		back();
		assertTrue(waitFor(() -> screen() instanceof SinglePlayerMenuScreen, 5));
		run(1.5);

		startLevel("Easy");
		assertTrue(labels().contains("Continue?"));
		tapLabel("Continue");
		run(2.5);
		Board again = play().puzzle;
		assertEquals("0:0:0", again.gameId.serialize());
		assertEquals(placed(d), shown(again.cells[entry.row][entry.col]));
		Tile markedTile = play().cells[marked.col][marked.row];
		assertNotNull(markedTile.findSubTile(3).getStage());
		// Candidate mode, on when leaving, is off after continuing.
		assertFalse(play().candidateMode);

		back();
		assertTrue(waitFor(() -> screen() instanceof SinglePlayerMenuScreen, 5));
		run(1.5);
		startLevel("Easy");
		// Start new drops the saved game: the id moves to 0:0:1 and the earlier entry cell is
		// empty again.
		tapLabel("Start new");
		run(2.5);
		assertEquals("0:0:1", play().puzzle.gameId.serialize());
		assertTrue(play().puzzle.cells[entry.row][entry.col].value == -1);
	}

	@Test
	public void progressAndSavedGameSurviveARestart() throws Exception {
		launch();
		openPractice();
		startLevel("Easy");
		Cell entry = freeCell(0);
		int d = play().puzzle.numbers[entry.row][entry.col];
		enter(entry, d);
		// Changed in memory only; after restart() the menu must still show 6.
		game().getAchievements().getStats(Difficulty.EASY).solvedCount = 6;
		back();
		assertTrue(waitFor(() -> screen() instanceof SinglePlayerMenuScreen, 5));

		restart();
		openPractice();
		assertEquals("Solved: 6", labels().get(1));
		assertEquals("None solved", labels().get(3));
		startLevel("Easy");
		tapLabel("Continue");
		run(2.5);
		assertEquals(placed(d), shown(play().puzzle.cells[entry.row][entry.col]));
	}

	@Test
	public void backLeavesTheMenuThenClosesTheAppAndLogsOut() throws Exception {
		launch();
		openPractice();
		back();
		assertTrue(waitFor(() -> screen() instanceof MainMenuScreen, 3));
		run(1);
		assertTrue(labels().contains("Practice"));
		Field f = StandInServer.class.getDeclaredField("sessions");
		f.setAccessible(true);
		Map<?, ?> sessions = (Map<?, ?>) f.get(server);
		assertEquals(1, sessions.size());
		// Back on the main menu finishes the activity.
		back();
		assertTrue(activity.isFinishing());
		// Ending the activity must end the guest session; the map is read while holding the
		// server's monitor, for up to 5.
		controller.pause().stop().destroy();
		assertTrue(waitFor(() -> {
			synchronized (server) {
				return sessions.isEmpty();
			}
		}, 5));
	}
}

/*
 * Runs the turn timer for a match on its own thread. Each countdown has 300 steps of
 * durationMs/300 (200 ms, 60 s in all), and every step posts a CountdownTick to the render thread
 * to shrink the bar. A requested stop restarts the countdown from full. A countdown that runs out
 * gives a random free cell to the opponent, sends it as a TC message, and then starts over.
 * Interrupting the thread ends it for good.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class CountdownThread extends Thread {

	final MultiplayerScreen	screen;
	/**
	 * Written by CountdownTick on the render thread and cleared here at the start of each
	 * countdown.
	 */
	boolean					timeUp		= false;
	final int				durationMs;
	final float				barWidth;
	final float				barHeight;
	/**
	 * Volatile because requestStop is called from another thread and read by this loop.
	 */
	volatile boolean	stopRequested;

	public CountdownThread(MultiplayerScreen screen) {
		this.screen = screen;
		this.durationMs = 60000;
		this.barWidth = 475;
		this.barHeight = 20;
		this.stopRequested = false;
	}

	public void requestStop () {
		this.stopRequested = true;
	}

	@Override
	public final void run () {
		while (true) {
			this.timeUp = false;
			int curStep = 0;
			while (curStep < 300) {
				// The tick is posted before the stop check, so a stopped countdown still draws one
				// more step.
				Gdx.app.post(new CountdownTick(this, curStep));
				if (stopRequested) {
					// Breaking skips the give-away below; the flag is cleared at the end and the
					// outer loop restarts at step 0.
					break;
				}
				if (isInterrupted()) {
					// An interrupt, either caught in the flag here or thrown out of sleep, returns
					// and ends the thread instead of restarting.
					return;
				}
				try
				{
					Thread.sleep(this.durationMs / 300);
				}
				catch (InterruptedException e)
				{
					return;
				}
				++curStep;
			}
			// Time ran out: hand a random free cell to the opponent
			if (!stopRequested) {
				Board board = this.screen.puzzle;
				List<Pair<Integer, Integer>> possibilities = new ArrayList<Pair<Integer, Integer>>(15);
				Random generator = new Random();
				for (int r = 0; r < 9; ++r) {
					for (int c = 0; c < 9; ++c) {
						// Scans the full 9x9 grid, collecting every free cell as a row/column
						// pair.
						if (board.cells[r][c].isFree()) {
							possibilities.add(Pair.create(r, c));
						}
					}
				}
				Pair<Integer, Integer> randomCell = possibilities.get(generator.nextInt(possibilities.size()));
				Cell cell = board.getCell(randomCell.first, randomCell.second);
				// The owner sent and set is the cell's solved number, taken from the puzzle.
				int player = this.screen.puzzle.getNumber(cell.row, cell.col);
				String message = "TC" + " " + player + " " + cell.row + " " + cell.col;
				this.screen.connection.sendPlay(message);
				// -6 makes this side's placeNumber show the cell as the opponent's and raise the
				// opponent's score.
				cell.setOwner(player, -6);
			}
			stopRequested = false;
		}
	}

}

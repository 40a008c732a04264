package unnamed;

import java.util.Random;

/**
 * Makes the puzzle for a GameId. The same id gives the same puzzle on every device (both players
 * of a match build their board from it). The givens leave exactly one solution; harder levels
 * keep fewer givens.
 */
public final class BoardGenerator {
    private static final BoardGenerator instance = new BoardGenerator();
    /** Givens kept, by Difficulty ordinal; fewer stay when no further cell can go. */
    private static final int[] GIVENS = { 40, 34, 30, 27, 24 };

    public static BoardGenerator getInstance() {
        return instance;
    }

    /**
     * The next puzzle of a difficulty: (difficulty, 0, 0) at first, then the variant after the
     * last solved or abandoned one.
     */
    public static Board createPuzzle(PlayerProfile profile, Difficulty difficulty) {
        GameId last = profile.getStats(difficulty).lastSolution;
        GameId next = new GameId();
        next.difficulty = difficulty;
        if (last != null) {
            next.seed = last.seed;
            next.variant = last.variant + 1;
        }
        return Board.parse(getInstance().generate(next));
    }

    /**
     * The puzzle string Board.parse reads: {"board":[9 rows of "number:col:row:player:value"],"id":id}.
     * A given has player = its digit, a free cell player -1; value is -1 for both.
     */
    public String generate(GameId id) {
        // The same difficulty, seed and variant always give the same key and so the same Random
        // sequence. Long overflow wraps, as Java defines. Both players need this exact formula or
        // their boards differ.
        long key = id.difficulty.ordinal() * 0x9E3779B97F4A7C15L + id.seed * 0xBF58476D1CE4E5B9L + id.variant;
        // Random keeps only the low 48 bits of its seed, so high bits are folded down first.
        Random random = new Random(key ^ (key >>> 29));
        int[] solution = new int[81];
        // On an empty grid with limit 1 the first solution found stays in solution.
        solve(solution, 1, random);

        int[] order = new int[81];
        // Inside-out shuffle: order ends as a random permutation of 0 to 80.
        for (int i = 0; i < 81; i++) {
            int j = random.nextInt(i + 1);
            order[i] = order[j];
            order[j] = i;
        }
        int[] givens = solution.clone();
        int left = 81;
        // Stops at the target count or after trying every cell, whichever comes first.
        for (int i = 0; i < 81 && left > GIVENS[id.difficulty.ordinal()]; i++) {
            int cell = order[i];
            givens[cell] = 0;
            // A clone is passed because solve writes into its grid. Limit 2 suffices to tell one
            // solution from several.
            if (solve(givens.clone(), 2, null) == 1) {
                left--;
            } else {
                givens[cell] = solution[cell];
            }
        }

        StringBuilder out = new StringBuilder("{\"board\":[");
        for (int row = 0; row < 9; row++) {
            out.append(row == 0 ? "[" : ",[");
            for (int col = 0; col < 9; col++) {
                int cell = row * 9 + col;
                out.append(col == 0 ? "\"" : ",\"").append(solution[cell]).append(':').append(col).append(':').append(row)
                        .append(':').append(givens[cell] == 0 ? -1 : givens[cell]).append(":-1\"");
            }
            out.append(']');
        }
        return out.append("],\"id\":\"").append(id.serialize()).append("\"}").toString();
    }

    /**
     * Counts the solutions of grid (0 = empty, cells row by row), stopping at limit. It fills the
     * cell with the fewest candidates first; with a Random the digits are tried from a random start.
     * When limit is reached, the solution that reached it stays in grid.
     */
    private static int solve(int[] grid, int limit, Random random) {
        int[] rows = new int[9];
        int[] cols = new int[9];
        int[] boxes = new int[9];
        for (int i = 0; i < 81; i++) {
            // Digit d sets bit d. Empty cells set bit 0, which mask 0x3FE drops.
            int bit = 1 << grid[i];
            rows[i / 9] |= bit;
            cols[i % 9] |= bit;
            // Box index: row block times 3 plus column block. Cell 40 (row 4, col 4) gives 1 * 3 +
            // 1 = 4.
            boxes[i / 27 * 3 + i % 9 / 3] |= bit;
        }
        int best = -1;
        int bestMask = 0;
        int bestCount = 10;
        // Scanning stops early once a cell has a single candidate.
        for (int i = 0; i < 81 && bestCount > 1; i++) {
            if (grid[i] == 0) {
                int mask = ~(rows[i / 9] | cols[i % 9] | boxes[i / 27 * 3 + i % 9 / 3]) & 0x3FE;
                int count = Integer.bitCount(mask);
                if (count == 0) {
                    return 0;
                }
                if (count < bestCount) {
                    best = i;
                    bestMask = mask;
                    bestCount = count;
                }
            }
        }
        // No empty cell left means a complete grid, which counts as one solution.
        if (best < 0) {
            return 1;
        }
        int found = 0;
        // Example: start 4 tries digits 5 to 9, then 1 to 4.
        int start = random == null ? 0 : random.nextInt(9);
        for (int k = 0; k < 9 && found < limit; k++) {
            int digit = (start + k) % 9 + 1;
            if ((bestMask & 1 << digit) != 0) {
                grid[best] = digit;
                // limit - found keeps the total across branches from passing limit.
                found += solve(grid, limit - found, random);
            }
        }
        // A cell is reset only when limit was not reached, so a found solution stays in grid.
        if (found < limit) {
            grid[best] = 0;
        }
        return found;
    }
}

/*
 * Mutable per-difficulty counters and last-game data, which PlayerProfile updates and serializes.
 */
package unnamed;

public final class DifficultyStats {
    public int difficulty;
    public int solvedCount;
    public int quitCount;

    public GameId lastSolution;
    public String lastQuitInfo;
}

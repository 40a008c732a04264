/*
 * Parses and writes the id as "<difficulty ordinal>:<seed>:<variant>". For example, "2:0:17" gives
 * HARD, seed 0 and variant 17, and serialize returns the same text.
 */
package unnamed;

/**
 * Board id:
 * <difficulty>:<seed>:<variant>
 */
public final class GameId {
    public Difficulty difficulty;
    int seed;
    int variant;

    public static GameId parse(String boardId) {
        String[] parts = boardId.split(":", 3);
        GameId id = new GameId();
        int diff = Integer.parseInt(parts[0]);
        // An ordinal outside 0..4 throws ArrayIndexOutOfBoundsException.
        id.difficulty = Difficulty.values()[diff];
        id.seed = Integer.parseInt(parts[1]);
        id.variant = Integer.parseInt(parts[2]);
        return id;
    }

    public final String serialize() {
        return new StringBuffer().append(difficulty.ordinal()).append(":").append(seed).append(":").append(variant).toString();
    }

    @Override
    public final String toString() {
        return serialize();
    }
}

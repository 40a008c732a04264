/*
 * Lists five difficulty levels in declared order. previous steps down one level and stays at EASY.
 */
package unnamed;

public enum Difficulty {
    EASY,
    MEDIUM,
    HARD,
    CRAZY,
    INSANE;

    public final Difficulty previous() {
        return this == EASY ? EASY : values()[this.ordinal() - 1];
    }
}

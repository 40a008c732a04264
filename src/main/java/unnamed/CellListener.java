package unnamed;

/**
 * Told by Cell.setOwner about every change of a board cell (the board's listeners).
 */
public interface CellListener {
    /**
     * Gets the changed cell itself, so its new state is read from it.
     */
    void onCellChanged(Cell cell);
}

/*
 * Represents one square of the board: its position, owning player (-1 when free), placed value (-1
 * when none), candidate digits and screen coordinates. A cell travels as the colon-separated text
 * "col:row:player:value[:candidates]", where candidates is a run of single digits, and parse and
 * serialize convert each way. setOwner is the one mutator here that notifies the board's
 * listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Cell {
    public final Board board;
    public float screenY;
    public float screenX;
    /**
     * Holds Integer digits. serialize appends them back to back, so only single-digit values
     * round-trip through parse.
     */
    public ArrayList candidates = new ArrayList(6);
    public int player;
    public int value;
    public int col;
    public int row;

    public Cell(Board board) {
        this.board = board;
        this.player = -1;
        this.value = -1;
        this.col = -1;
        this.row = -1;
    }

    /**
     * Requires at least four fields. A fifth field such as "123" becomes candidates [1, 2, 3],
     * fields after the fifth are ignored, and any non-digit throws NumberFormatException.
     */
    public static Cell parse(Board board, String cellRep) {
        Cell newCell = new Cell(board);
        String[] parts = cellRep.split(":");
        newCell.col = Integer.parseInt(parts[0]);
        newCell.row = Integer.parseInt(parts[1]);
        newCell.player = Integer.parseInt(parts[2]);
        newCell.value = Integer.parseInt(parts[3]);
        newCell.candidates.clear();

        if(parts.length == 5) {
            String candidatesString = parts[4];
            for(int i = 0; i < candidatesString.length(); ++i) {
                Integer digit = Integer.valueOf(Character.toString(candidatesString.charAt(i)));
                newCell.candidates.add(digit);
            }
        }

        return newCell;
    }

    /**
     * Boxed so that List.remove(Object) removes the value instead of the element at that index.
     */
    public final void removeCandidate(int digit) {
        this.candidates.remove(Integer.valueOf(digit));
    }

    /**
     * Sets owner and value before notifying, so each listener sees the new state. Listeners run on
     * the caller's thread in list order.
     */
    public final void setOwner(int player, int value) {
        this.player = player;
        this.value = value;

        for(CellListener listener : (List<CellListener>) this.board.listeners) {
            listener.onCellChanged(this);
        }

    }

    /**
     * Returns true for a cell that has an owner but no value yet.
     */
    public final boolean isClaimed() {
        return player != -1 && value == -1;
    }

    public final boolean isFree() {
        return player == -1;
    }

    public final String serialize() {
        StringBuffer buf = new StringBuffer();
        buf.append(col);
        buf.append(":");
        buf.append(row);
        buf.append(":");
        buf.append(player);
        buf.append(":");
        buf.append(value);
        if(candidates.size() > 0) {
            buf.append(":");
            for(int i = 0; i < candidates.size(); ++i) {
                buf.append(candidates.get(i));
            }
        }
        return buf.toString();
    }

    /**
     * Compares position, owner and value only. The board, candidates and screen coordinates are
     * ignored.
     */
    @Override
    public final boolean equals(Object other) {
        if(other == this) return true;
        if(!(other instanceof Cell)) return false;

        Cell otherCell = (Cell)other;

        return this.player == otherCell.player && this.value == otherCell.value && this.col == otherCell.col && this.row == otherCell.row;
    }

    /**
     * Produces "[value:player@row,col]". For example, value 7 owned by player 1 at row 2, col 4
     * gives "[7:1@2,4]".
     */
    @Override
    public final String toString() {
        return new StringBuilder().append("[").append(this.value).append(":").append(this.player).append("@").append(this.row).append(",").append(this.col).append("]").toString();
    }
}

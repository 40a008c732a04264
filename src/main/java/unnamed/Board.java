/*
 * Holds a 9x9 grid of Cell objects and a parallel 9x9 grid of integers. Both grids are read from
 * and written to a JSON object that has a "board" array of nine row arrays and an "id" string.
 * Each grid entry is encoded as "<number>:<cell string>", and Cell.parse and Cell.serialize handle
 * the cell part. getPeers collects, for one player, the cells that share a row, column or 3x3 box
 * with a position. isComplete reports whether every cell has an owner, and Cell.setOwner notifies
 * the listeners kept here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Board {
    /**
     * Indexed [row][col]. The constructor fills all 81 entries with cells that know their own
     * coordinates, and parse replaces each one.
     */
    public final Cell[][] cells = new Cell[9][9];
    /**
     * A raw list that Cell.setOwner walks, casting each element to CellListener, so only
     * CellListener instances may be added.
     */
    public List listeners = new ArrayList();
    public GameId gameId;
    /**
     * Holds the integer taken from the part before the first colon of each encoded entry. Only
     * parse, toJson and getNumber use it here.
     */
    public int[][] numbers = new int[9][9];

    private Board() {
        for(int row = 0; row < 9; ++row) {
            for(int col = 0; col < 9; ++col) {
                cells[row][col] = new Cell(this);
                cells[row][col].row = row;
                cells[row][col].col = col;
            }
        }
    }

    private Board(GameId gameId) {
        // Calls this() first so that the grid is fully populated before the id is set.
        this();
        this.gameId = gameId;
    }

    /**
     * Returns null after printing the stack trace when the text is not valid JSON or a key or
     * array is missing. A non-numeric number throws NumberFormatException, which is not caught.
     * For the entry "5:2:0:-1:-1", number is 5 and the cell string "2:0:-1:-1" gives col 2, row 0,
     * player -1 and value -1.
     */
    public static Board parse(String boardString) {
        try {
            JSONObject root = new JSONObject(boardString);
            JSONArray encodedBoard = (JSONArray)root.get("board");
            GameId boardId = GameId.parse(root.getString("id"));
            Board board = new Board(boardId);
            for(int row = 0; row < 9; ++row) {
                JSONArray rowString = encodedBoard.getJSONArray(row);
                for(int col = 0; col < 9; ++col) {
                    String cell = (String)rowString.get(col);
                    // The limit of 2 keeps every colon after the first inside the cell string.
                    String[] parts = cell.split(":", 2);
                    int number = Integer.parseInt(parts[0]);
                    String cellRepr = parts[1];
                    board.numbers[row][col] = number;
                    // The replacing cell takes its row and col from the encoded text, not from the
                    // loop indices.
                    board.cells[row][col] = Cell.parse(board, cellRepr);
                }
            }
            return board;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the nine cells of the 3x3 box containing (row, col), ordered column by column. For
     * example, row 4 and col 7 select rows 3..5 and columns 6..8.
     */
    private ArrayList getBox(int row, int col) {
        ArrayList box = new ArrayList();

        int[] rows = new int[3];
        int[] cols = new int[3];

        if(row < 3){
            rows[0] = 0;
            rows[1] = 1;
            rows[2] = 2;
        }else if(row >= 3 && row < 6){
            rows[0] = 3;
            rows[1] = 4;
            rows[2] = 5;
        } else {
            rows[0] = 6;
            rows[1] = 7;
            rows[2] = 8;
        }

        if(col < 3){
            cols[0] = 0;
            cols[1] = 1;
            cols[2] = 2;
        }else if(col >= 3 && col < 6){
            cols[0] = 3;
            cols[1] = 4;
            cols[2] = 5;
        } else {
            cols[0] = 6;
            cols[1] = 7;
            cols[2] = 8;
        }

        for(int x = 0; x < 3; ++x) {
            int cx = cols[x];
            for(int y = 0; y < 3; ++y) {
                int cy = rows[y];
                Cell cell = this.cells[cy][cx];
                box.add(cell);
            }
        }

        return box;
    }

    public final Cell getCell(int row, int col) {
        return cells[row][col];
    }

    /**
     * Returns the cells owned by playerId in the same row, column or box as (row, col), skipping
     * the cell whose stored row and col equal that position. The LinkedHashSet holds a cell found
     * by more than one scan only once and keeps first-found order: row cells first, then column
     * cells, then box cells.
     */
    public final List getPeers(int playerId, int row, int col) {
        Set neighbours = new LinkedHashSet();

        int r;
        Cell cell;
        for(r = 0; r < 9; ++r) {
            cell = cells[row][r];
            if(cell.player == playerId && (cell.row != row || cell.col != col)) {
                neighbours.add(cell);
            }
        }

        for(r = 0; r < 9; ++r) {
            cell = cells[r][col];
            if(cell.player == playerId && (cell.row != row || cell.col != col)) {
                neighbours.add(cell);
            }
        }

        Iterator cellIterator = this.getBox(row, col).iterator();

        while(cellIterator.hasNext()) {
            Cell c = (Cell)cellIterator.next();
            if(c.player == playerId && (c.row != row || c.col != col)) {
                neighbours.add(c);
            }
        }

        return new ArrayList(neighbours);
    }

    /**
     * Returns true only when no cell has player -1. It uses cells.length for both dimensions
     * because the grid is square.
     */
    public final boolean isComplete() {
        for(int x = 0; x < this.cells.length; ++x) {
            for(int y = 0; y < this.cells.length; ++y) {
                if(this.cells[x][y].player == -1) {
                    return false;
                }
            }
        }

        return true;
    }

    public final int getNumber(int row, int col) {
        return this.numbers[row][col];
    }

    /**
     * Mirrors parse, writing "number:cellString" per entry row by row. A JSONException from put is
     * printed, and whatever was built is still returned.
     */
    public final String toJson() {
        JSONObject root = new JSONObject();
        JSONArray encodedObj = new JSONArray();
        for(int row = 0; row < this.cells.length; ++row) {
            JSONArray encodedRow = new JSONArray();
            for(int col = 0; col < this.cells.length; ++col) {
                String cellRepr = this.cells[row][col].serialize();
                int cellNum = this.numbers[row][col];
                encodedRow.put(cellNum + ":" + cellRepr);
            }
            encodedObj.put(encodedRow);
        }
        try {
            root.put("board", encodedObj);
            root.put("id", this.gameId.serialize());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }
}

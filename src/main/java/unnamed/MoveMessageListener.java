/*
 * Parses moves published by the opponent as "CODE player row col" and applies them to the
 * multiplayer screen. C and TC set the owner of a board cell, which leads to placeNumber, and W
 * credits this player with a point.
 */
package unnamed;

import android.util.Log;

final class MoveMessageListener implements CodeMessageListener {

	final MultiplayerScreen	screen;

	MoveMessageListener(MultiplayerScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onCodeMessage (Integer tag, String message) {
	  Log.d("Sudoku PlayScreen", "Received published message with tag " + tag + ", Move: " + message);
	  try {
	    // Every code, W included, must carry four space-separated fields; otherwise parsing throws
	    // before any change and the message is dropped.
	    String[] split = message.split(" ");
	    String code = split[0];
	    int player = Integer.valueOf(split[1]);
	    int row = Integer.valueOf(split[2]);
	    int col = Integer.valueOf(split[3]);
	    if (code.equals("C")) { // User got cell (normal case)
	      Cell cell = this.screen.puzzle.getCell(row, col);
	      int value = cell.value;
	      // A cell whose value is not -1 gets code -4 and an empty one gets -3; placeNumber draws
	      // the two differently. For example, "C 4 2 7" on an empty cell sets owner 4 with -3 at
	      // row 2, column 7.
	      if (value != -1) {
	        cell.setOwner(player, -4);
	      }
	      else {
	        cell.setOwner(player, -3);
	      }
	    }
	    else if (code.equals("TC")) { // User got cell that was removed by timer
	    	Cell cell = this.screen.puzzle.getCell(row, col);
	      // -5 makes placeNumber turn the cell into this player's own placement and raise myScore.
	      cell.setOwner(player, -5);
	    }
	    else if (code.equals("W")) { // User chose a wrong number
	    	// The opponent's wrong guess is this player's point; the other three fields are parsed
	    	// but unused.
	    	this.screen.myScore++;
	    	this.screen.updateLeftScore();
	    }
	  }
	  catch (Exception e) {
	    // Bad numbers or missing fields end up here and the move is ignored.
	    Log.e("SudokuAndFriends", "Exception: " + e.toString());
	  }
	}
}

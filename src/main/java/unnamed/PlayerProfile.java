/*
 * Holds the player's DifficultyStats keyed by Difficulty, plus a LevelProgress that reads them
 * back through getStats. The profile persists to the app-private file "user_profile", found
 * through SudokuAndFriendsApplication.getInstance, so it needs the activity's onCreate to have
 * run. initStats must fill the map before getStats or recordResult are used. recordResult updates
 * the counters, then rewrites the whole file.
 */
package unnamed;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class PlayerProfile
{
    public LinkedHashMap statsByDifficulty = new LinkedHashMap();
    public LevelProgress progress = new LevelProgress(this);

    final void initStats() {
        DifficultyStats easy = new DifficultyStats();
        easy.difficulty = Difficulty.EASY.ordinal();
        easy.solvedCount = 0;
        this.statsByDifficulty.put(Difficulty.EASY, easy);
        DifficultyStats medium = new DifficultyStats();
        medium.difficulty = Difficulty.MEDIUM.ordinal();
        medium.solvedCount = 0;
        this.statsByDifficulty.put(Difficulty.MEDIUM, medium);
        DifficultyStats hard = new DifficultyStats();
        hard.difficulty = Difficulty.HARD.ordinal();
        hard.solvedCount = 0;
        this.statsByDifficulty.put(Difficulty.HARD, hard);

        DifficultyStats insane = new DifficultyStats();
        insane.difficulty = Difficulty.INSANE.ordinal();
        insane.solvedCount = 0;
        this.statsByDifficulty.put(Difficulty.INSANE, insane);
        DifficultyStats crazy = new DifficultyStats();
        crazy.difficulty = Difficulty.CRAZY.ordinal();
        crazy.solvedCount = 0;
        this.statsByDifficulty.put(Difficulty.CRAZY, crazy);
    }

    static String readProfileFile() {
        String content = null;
        try {
            // Reads with a single read call into an 8192-byte buffer, so the content is at most
            // that call's bytes. A missing file or an I/O error is logged and yields null.
            FileInputStream stream = SudokuAndFriendsApplication.getInstance().getApplicationContext().openFileInput("user_profile");
            byte[] buffer = new byte[8192];
            int read = stream.read(buffer);
            stream.close();
            content = new String(buffer, 0, read, "ISO-8859-1");
        } catch (FileNotFoundException e) {
            Log.e("PlayerProfile", "No player profile found");
        } catch (IOException e) {
            Log.e("PlayerProfile", "Error reading profile file: " + e.getMessage());
        }

        return content;
    }

    public final DifficultyStats getStats(Difficulty difficulty) {
        return (DifficultyStats)this.statsByDifficulty.get(difficulty);
    }

    public final void recordResult(Difficulty difficulty, GameOutcome outcome, Board board) {
        DifficultyStats stats = (DifficultyStats)this.statsByDifficulty.get(difficulty);
        // Ordinal 1 is QUIT: the board is kept as JSON and quitCount grows. Ordinal 0 is SOLVED:
        // solvedCount grows, the saved quit is cleared and the game id is kept.
        switch(outcome.ordinal()) {
            case 1:
                stats.lastQuitInfo = board.toJson();
                ++stats.quitCount;
                break;
            case 0:
                ++stats.solvedCount;
                stats.lastQuitInfo = null;
                stats.lastSolution = board.gameId;
                break;
            default:
        }

        StringBuffer buffer = new StringBuffer();
        Difficulty[] difficulties;
        // Walks every Difficulty value, so each one needs an entry in the map.
        int count = (difficulties = Difficulty.values()).length;

        DifficultyStats entry;
        for(int i = 0; i < count; ++i) {
            Difficulty current = difficulties[i];
            entry = (DifficultyStats)this.statsByDifficulty.get(current);
            buffer.append(current.name());
            buffer.append("<");
            buffer.append(entry.solvedCount);
            buffer.append("<");
            buffer.append(entry.quitCount);
            buffer.append("<");
            buffer.append(entry.lastSolution == null?"-":entry.lastSolution.serialize());
            buffer.append("<");
            buffer.append(entry.lastQuitInfo == null?"-":entry.lastQuitInfo);
            // Each record is NAME<solved<quit<solution<quitInfo, with - for a null field, for
            // example EASY<3<1<-<-; records are joined by ;.
            buffer.append(";");
        }

        // Drops the trailing separator left after the last record.
        String serialized = buffer.substring(0, buffer.length() - 1);

        try
        {
            // Mode 0 is Context.MODE_PRIVATE, which replaces the file. Write errors are only
            // logged; the in-memory stats stay updated.
            FileOutputStream stream = SudokuAndFriendsApplication.getInstance().getApplicationContext().openFileOutput("user_profile", 0);
            stream.write(serialized.getBytes("ISO-8859-1"));
            stream.close();
        } catch (FileNotFoundException e) {
            Log.e("file not found", "" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("file not found2", "" + e.getMessage());
            e.printStackTrace();
        }
    }
}

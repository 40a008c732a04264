/*
 * Serves as the game entry point. On create it loads assets, restores per-difficulty statistics
 * from the profile file, builds the four screens and shows the main menu. The profile text holds
 * one ';'-separated entry per Difficulty value, and a count mismatch or any exception resets the
 * stats through initStats. Other classes reach the screens and the profile through the getters.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

public final class GameController extends BaseGame {
    private MultiplayerScreen multiplayerScreen;
    private MainMenuScreen mainMenuScreen;
    private SinglePlayerMenuScreen singlePlayerMenuScreen;
    private GamePlayScreen gamePlayScreen;
    private PlayerProfile achievements = new PlayerProfile();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one.
     */
    public Handler handler = new Handler();
    /**
     * A static field, so one manager is shared by every controller instance.
     */
    public static TweenManager tweenManager = new TweenManager();

    @Override
    public final void create() {
        Gdx.app.flush();
        // The instance is not kept, so only its constructor's side effects matter here.
        new ColorPalette();
        Assets.loadAssets();
        TextureAtlas atlas = Assets.atlas;
        PlayerProfile profile = this.achievements;
        try {
            String[] entries = PlayerProfile.readProfileFile().split(";");
            int expectedCount = Difficulty.values().length;
            // A file written for a different number of difficulties is discarded rather than
            // partly read.
            if (entries.length != expectedCount) {
                profile.initStats();
            } else {
                // Each entry: <difficulty><<solved><<quit><<last game id or -><<saved game or ->
                for (int i = 0; i < entries.length; i++) {
                    String[] fields = entries[i].split("<");
                    DifficultyStats entry = new DifficultyStats();
                    // The first field is the enum name, so an unknown name makes valueOf throw
                    // IllegalArgumentException, which the catch below handles.
                    Difficulty difficulty = Difficulty.valueOf(fields[0]);
                    entry.difficulty = difficulty.ordinal();
                    entry.solvedCount = Integer.parseInt(fields[1]);
                    entry.quitCount = Integer.parseInt(fields[2]);
                    // A "-" marks no value. For example, "HARD<3<1<-<-" gives 3 solved, 1 quit and
                    // null for both the last solution and the quit info.
                    entry.lastSolution = fields[3].equals("-") ? null : GameId.parse(fields[3]);
                    entry.lastQuitInfo = fields[4].equals("-") ? null : fields[4];
                    profile.statsByDifficulty.put(difficulty, entry);
                }
            }
        } catch (Exception e) {
            // Any exception while reading or parsing is logged by message, and the stats fall back
            // to initStats.
            Log.e("PlayerProfile", "Can't load achievements: " + e.getMessage());
            profile.initStats();
        }
        // Registered for Actor before any screen is constructed.
        Tweens.registerAccessor(Actor.class, new ActorAccessor());
        this.mainMenuScreen = new MainMenuScreen(this, atlas);
        this.multiplayerScreen = new MultiplayerScreen(this, atlas);
        this.singlePlayerMenuScreen = new SinglePlayerMenuScreen(this, atlas);
        this.gamePlayScreen = new GamePlayScreen(this, atlas);
        this.setScreen(mainMenuScreen);
    }

    public final PlayerProfile getAchievements() {
        return this.achievements;
    }

    public final MultiplayerScreen getMultiplayerScreen() {
        return this.multiplayerScreen;
    }

    public final MainMenuScreen getMainMenuScreen() {
        return this.mainMenuScreen;
    }

    public final SinglePlayerMenuScreen getSinglePlayerMenuScreen() {
        return this.singlePlayerMenuScreen;
    }

    public final GamePlayScreen getGamePlayScreen() {
        return this.gamePlayScreen;
    }
}

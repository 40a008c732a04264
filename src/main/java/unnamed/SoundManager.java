package unnamed;

import java.util.HashMap;

/** The game's sounds, by name: loaded once from sounds/<name>.ogg and played on request. */
public final class SoundManager {
    private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

    public static void ensureLoaded(String name) {
        // Each name is loaded once and then reused; later calls skip the file.
        if (!sounds.containsKey(name)) {
            sounds.put(name, Gdx.audio.newSound(Gdx.files.resolve("sounds/" + name + ".ogg")));
        }
    }

    /**
     * Loading first means play works for a name never loaded before.
     */
    public static void play(String name) {
        ensureLoaded(name);
        sounds.get(name).play();
    }
}

package unnamed;

/** The game's shared colours. */
public final class Palette {
    /** Pink: menu backdrops, unlocked level buttons, the board's panel and dialogs. */
    public static final Color accent = new Color(0.83984375f, 0.53125f, 0.69921875f, 1);
    /**
     * Equal values but a separate Color object, so changing one leaves the other as it is.
     */
    public static final Color panelColor = new Color(0.83984375f, 0.53125f, 0.69921875f, 1);
    /** Purple: locked levels and the empty part of progress bars. */
    public static final Color muted = new Color(0.59375f, 0.3671875f, 0.46484375f, 1);
    /** Yellow: progress and the match timer. */
    public static final Color progress = new Color(0.88671875f, 0.83203125f, 0.16015625f, 1);
    /**
     * Separate from progress although the values match.
     */
    public static final Color bar = new Color(0.88671875f, 0.83203125f, 0.16015625f, 1);
    public static final Color toastTint = new Color(1, 1, 1, 1);
    /** Light blue clear colours (r, g, b). */
    public static final float[] background = { 61 / 255f, 0.77254903f, 0.9019608f };
    /**
     * Separate array from background; writing to one leaves the other.
     */
    public static final float[] clearColor = { 61 / 255f, 0.77254903f, 0.9019608f };
}

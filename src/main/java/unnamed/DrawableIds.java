/*
 * Named int constants. Because they are static final literals, they are inlined wherever they are
 * used.
 */
package unnamed;

public final class DrawableIds {
    public static final int coinIcon = 2130837505;
    public static final int badgeIcon = 2130837506;
}

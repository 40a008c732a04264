/*
 * Three shared Quad presets, each built once when the class loads.
 */
package unnamed;

/** Shared preset instances. */
public abstract class Quad extends Easing {
    public static final Quad IN = new QuadIn();

    public static final Quad OUT = new QuadOut();

    public static final Quad INOUT = new QuadInOutInterpolator();
}

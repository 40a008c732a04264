package unnamed;

/** Shared preset instances. */
public abstract class ViewMode extends Easing {
    public static final ViewMode SIMPLE = new QuadIn();

    public static final ViewMode DETAILED = new QuadOut();

    public static final ViewMode COMPACT = new QuadInOutInterpolator();
}

package unnamed;

/** Screen orientation. */
public enum Orientation {
	/**
	 * Declaration order fixes ordinal(): Landscape is 0, Portrait is 1.
	 */
	Landscape,
	Portrait
}

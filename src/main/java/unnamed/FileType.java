package unnamed;

/** Where a file path is resolved from. */
public enum FileType {
	/**
	 * Declaration order fixes ordinal(), so reordering changes those values.
	 */
	Classpath,
	Internal,
	External,
	Absolute,
	Local
}

package unnamed;

/** Stand-in for the engine's shape renderer kinds. */
public enum ShapeKind {
	Point, Line, Filled
}

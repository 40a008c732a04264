package unnamed;

/** Stand-in for the engine's drop target (obfuscated kp): an actor payloads can be dropped on. */
public abstract class DropTarget {
	private final Actor actor;

	public DropTarget(Actor actor) {
		this.actor = actor;
	}

	public Actor getActor() {
		return actor;
	}

	/** The payload is over the target at (x, y) in the target actor's coordinates; returns whether a drop is accepted. */
	public abstract boolean drag(float x, float y);

	/** The payload left the target or the drag ended. */
	public void reset() {
	}

	public abstract void drop(DragSource source, DragPayload payload);
}

package unnamed;

/** Stand-in for the engine's drag source (obfuscated ko): an actor a drag can start from. */
public abstract class DragSource {
	private final Actor actor;

	public DragSource(Actor actor) {
		this.actor = actor;
	}

	public Actor getActor() {
		return actor;
	}

	/** The payload to drag, or null for no drag. */
	public abstract DragPayload dragStart();

	/** Called when the drag ends; target is the valid target it was dropped on, or null. */
	public void dragStop(InputEvent event, float x, float y, int pointer, DropTarget target) {
	}
}

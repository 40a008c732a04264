package unnamed;

/** Stand-in for the engine's drag payload (obfuscated kn): the actor shown under the finger and the dragged object. */
public class DragPayload {
	private Actor dragActor;
	private Object object;

	public Actor getDragActor() {
		return dragActor;
	}

	public void setDragActor(Actor dragActor) {
		this.dragActor = dragActor;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}

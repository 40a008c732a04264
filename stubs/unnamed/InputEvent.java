package unnamed;

/** Stand-in for the engine's input event (also written TouchEvent, ActorEvent and iu), in stage coordinates. */
public class InputEvent {
	public enum Type {
		touchDown, touchUp, touchDragged
	}

	private Type type;
	private Stage stage;
	private Actor target, listenerActor;
	private float stageX, stageY;
	private int pointer, button;
	private boolean handled, stopped;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Stage getStage() {
		return stage;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	/** The actor that was hit. */
	public Actor getTarget() {
		return target;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	/** The actor whose listener gets the event now. */
	public Actor getListenerActor() {
		return listenerActor;
	}

	public void setListenerActor(Actor listenerActor) {
		this.listenerActor = listenerActor;
	}

	public float getStageX() {
		return stageX;
	}

	public void setStageX(float stageX) {
		this.stageX = stageX;
	}

	public float getStageY() {
		return stageY;
	}

	public void setStageY(float stageY) {
		this.stageY = stageY;
	}

	public int getPointer() {
		return pointer;
	}

	public void setPointer(int pointer) {
		this.pointer = pointer;
	}

	public int getButton() {
		return button;
	}

	public void setButton(int button) {
		this.button = button;
	}

	public void handle() {
		handled = true;
	}

	public boolean isHandled() {
		return handled;
	}

	/** Ends the dispatch after the current listener list. */
	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	/** The stage point in the actor's local coordinates. */
	public Vector2 toCoordinates(Actor actor, Vector2 v) {
		return actor.stageToLocalCoordinates(v.set(stageX, stageY));
	}
}

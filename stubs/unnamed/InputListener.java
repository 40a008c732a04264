package unnamed;

/** Stand-in for the engine's input listener: splits touch events into calls in the listener actor's coordinates. */
public class InputListener implements EventListener {
	public boolean handle(InputEvent event) {
		Vector2 p = event.toCoordinates(event.getListenerActor(), new Vector2());
		switch (event.getType()) {
		case touchDown:
			return touchDown(event, p.x, p.y, event.getPointer(), event.getButton());
		case touchDragged:
			touchDragged(event, p.x, p.y, event.getPointer());
			return true;
		case touchUp:
			touchUp(event, p.x, p.y, event.getPointer(), event.getButton());
			return true;
		default:
			return false;
		}
	}

	/** Return true to receive the drags and the release of this touch. */
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}
}

package unnamed;

/**
 * Stand-in for the engine's scene-graph actor (also written BaseActor and iq in the code): position, size,
 * origin, scale, rotation, colour, visibility, listeners and actions. It draws nothing.
 */
public class Actor {
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	/** One colour object per actor, never replaced; setColor copies into it. */
	public final Color color = new Color(1, 1, 1, 1);
	public Stage stage;
	public Group parent;
	public boolean visible = true;
	public boolean touchable = true;
	private final ObjectArray<EventListener> listeners = new ObjectArray<EventListener>(4);
	private final ObjectArray<EventListener> captureListeners = new ObjectArray<EventListener>(2);
	private final ObjectArray<Action> actions = new ObjectArray<Action>(2);

	/** Runs the actions; an action is dropped once its act returns true. */
	public void act(float delta) {
		if (actions.size == 0) return;
		for (Object o : actions.toArray()) {
			Action action = (Action) o;
			if (actions.contains(action, true) && action.act(delta) && actions.removeValue(action, true)) action.setActor(null);
		}
	}

	public void draw(DrawBatch batch, float parentAlpha) {
	}

	/** The actor at the point in local coordinates, or null. */
	public Actor hit(float x, float y) {
		return visible && touchable && x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/**
	 * Dispatches the event with this actor as target: capture listeners from the root down to this actor,
	 * then the listeners of this actor and of each ancestor up to the root. Returns whether it was handled.
	 */
	public boolean fire(InputEvent event) {
		if (event.getStage() == null) event.setStage(stage);
		event.setTarget(this);
		java.util.ArrayList<Actor> ancestors = new java.util.ArrayList<Actor>();
		for (Actor a = parent; a != null; a = a.parent) ancestors.add(a);
		for (int i = ancestors.size() - 1; i >= 0; i--)
			if (ancestors.get(i).notifyListeners(event, true)) return event.isHandled();
		if (notifyListeners(event, true) || notifyListeners(event, false)) return event.isHandled();
		for (Actor a : ancestors)
			if (a.notifyListeners(event, false)) return event.isHandled();
		return event.isHandled();
	}

	/** Gives the event to a copy of one listener list; true when the event was stopped. */
	boolean notifyListeners(InputEvent event, boolean capture) {
		ObjectArray<EventListener> list = capture ? captureListeners : listeners;
		if (list.size == 0) return event.isStopped();
		event.setListenerActor(this);
		for (Object o : list.toArray()) {
			EventListener listener = (EventListener) o;
			if (listener.handle(event)) {
				event.handle();
				Stage s = event.getStage();
				if (event.getType() == InputEvent.Type.touchDown && s != null)
					s.addTouchFocus(listener, this, event.getTarget(), event.getPointer(), event.getButton());
			}
		}
		return event.isStopped();
	}

	public boolean remove() {
		return parent != null && parent.removeActor(this);
	}

	public boolean addListener(EventListener listener) {
		if (listeners.contains(listener, true)) return false;
		listeners.add(listener);
		return true;
	}

	public boolean removeListener(EventListener listener) {
		return listeners.removeValue(listener, true);
	}

	public ObjectArray<EventListener> getListeners() {
		return listeners;
	}

	public boolean addCaptureListener(EventListener listener) {
		if (captureListeners.contains(listener, true)) return false;
		captureListeners.add(listener);
		return true;
	}

	public boolean removeCaptureListener(EventListener listener) {
		return captureListeners.removeValue(listener, true);
	}

	public void addAction(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public void clearActions() {
		for (Object o : actions.toArray()) ((Action) o).setActor(null);
		actions.clear();
	}

	/** Removes the actions and the listeners. */
	public void clear() {
		clearActions();
		listeners.clear();
		captureListeners.clear();
	}

	public Stage getStage() {
		return stage;
	}

	protected void setStage(Stage stage) {
		this.stage = stage;
	}

	public boolean isDescendantOf(Actor actor) {
		for (Actor a = this; a != null; a = a.parent)
			if (a == actor) return true;
		return false;
	}

	public boolean isAscendantOf(Actor actor) {
		return actor != null && actor.isDescendantOf(this);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Same as setSize. */
	public void setDimensions(float width, float height) {
		setSize(width, height);
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public Color getColor() {
		return color;
	}

	/** Copies the colour; null leaves it unchanged. */
	public void setColor(Color color) {
		// The engine's Actor has no null check here, so setColor(null) throws there.
		if (color != null) this.color.set(color);
	}

	/** Moves this actor to the end of its parent's children (drawn last, hit first). */
	public void toFront() {
		if (parent != null && parent.getChildren().removeValue(this, true)) parent.getChildren().add(this);
	}

	public Vector2 localToParentCoordinates(Vector2 v) {
		if (scaleX == 1 && scaleY == 1 && rotation == 0) return v.set(v.x + x, v.y + y);
		float lx = (v.x - originX) * scaleX, ly = (v.y - originY) * scaleY;
		if (rotation != 0) {
			double r = Math.toRadians(rotation);
			float c = (float) Math.cos(r), s = (float) Math.sin(r), rx = lx * c - ly * s;
			ly = lx * s + ly * c;
			lx = rx;
		}
		return v.set(lx + originX + x, ly + originY + y);
	}

	/** The inverse of localToParentCoordinates; with a zero scale no point is inside (infinite or NaN). */
	public Vector2 parentToLocalCoordinates(Vector2 v) {
		if (scaleX == 1 && scaleY == 1 && rotation == 0) return v.set(v.x - x, v.y - y);
		float dx = v.x - x - originX, dy = v.y - y - originY;
		if (rotation != 0) {
			double r = Math.toRadians(-rotation);
			float c = (float) Math.cos(r), s = (float) Math.sin(r), rx = dx * c - dy * s;
			dy = dx * s + dy * c;
			dx = rx;
		}
		return v.set(dx / scaleX + originX, dy / scaleY + originY);
	}

	public Vector2 localToStageCoordinates(Vector2 v) {
		for (Actor a = this; a != null; a = a.parent) a.localToParentCoordinates(v);
		return v;
	}

	public Vector2 stageToLocalCoordinates(Vector2 v) {
		if (parent != null) parent.stageToLocalCoordinates(v);
		return parentToLocalCoordinates(v);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + x + "," + y + " " + width + "x" + height + "]";
	}
}

package unnamed;

/** Stand-in for the engine's actor group (also written ActorGroup and it): children placed absolutely. */
public class Group extends Actor {
	private final ObjectArray<Actor> children = new ObjectArray<Actor>(8);

	/** Acts on a snapshot of the children, since actions may remove actors meanwhile. */
	@Override
	public void act(float delta) {
		super.act(delta);
		for (Object child : children.toArray()) ((Actor) child).act(delta);
	}

	@Override
	public void draw(DrawBatch batch, float parentAlpha) {
		// Children get neither this group's position nor transform here, unlike libGDX, which
		// applies them before drawing children.
		for (Object o : children.toArray()) {
			Actor child = (Actor) o;
			if (child.visible) child.draw(batch, parentAlpha * color.a);
		}
	}

	/** Tests the children last-added first, each in its own coordinates (even outside this group's bounds), then the group. */
	@Override
	public Actor hit(float x, float y) {
		if (!visible || !touchable) return null;
		Vector2 point = new Vector2();
		Object[] snapshot = children.toArray();
		for (int i = snapshot.length - 1; i >= 0; i--) {
			Actor child = (Actor) snapshot[i];
			if (!child.visible) continue;
			child.parentToLocalCoordinates(point.set(x, y));
			Actor hit = child.hit(point.x, point.y);
			if (hit != null) return hit;
		}
		return super.hit(x, y);
	}

	public void addActor(Actor actor) {
		if (actor.parent != null) actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
		actor.setStage(stage);
	}

	public boolean removeActor(Actor actor) {
		if (!children.removeValue(actor, true)) return false;
		actor.parent = null;
		actor.setStage(null);
		return true;
	}

	public ObjectArray<Actor> getChildren() {
		return children;
	}

	public void clearChildren() {
		for (Object o : children.toArray()) {
			Actor child = (Actor) o;
			child.parent = null;
			child.setStage(null);
		}
		children.clear();
	}

	/** Removes the children, then the actions and listeners. */
	@Override
	public void clear() {
		clearChildren();
		super.clear();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		for (Object child : children.toArray()) ((Actor) child).setStage(stage);
	}

	/** Children are placed absolutely, so there is nothing to lay out. */
	public void layout() {
	}
}

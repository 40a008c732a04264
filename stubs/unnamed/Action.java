package unnamed;

/** Stand-in for the engine's scene action: run by its actor each frame (Actor.act) until act returns true. */
public abstract class Action {
	protected Actor actor;

	/** Advances the action; true when it is done. */
	public abstract boolean act(float delta);

	public void setActor(Actor actor) {
		this.actor = actor;
	}

	public Actor getActor() {
		return actor;
	}
}

package unnamed;

/** Stand-in for the engine's remove-actor action: removes the given actor (or its own actor) from its parent. */
public class RemoveActorAction extends Action {
	private final Actor removeActor;
	private boolean removed;

	public RemoveActorAction(Actor removeActor) {
		this.removeActor = removeActor;
	}

	@Override
	public boolean act(float delta) {
		if (!removed) {
			removed = true;
			(removeActor != null ? removeActor : actor).remove();
		}
		return true;
	}
}

package unnamed;

/** Stand-in for the engine's sequence action: runs its actions one after another on the same actor. */
public class SequenceAction extends Action {
	private final Action[] actions;
	private int index;

	public SequenceAction(Action... actions) {
		this.actions = actions;
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		for (Action action : actions) action.setActor(actor);
	}

	@Override
	public boolean act(float delta) {
		if (index < actions.length && actions[index].act(delta)) index++;
		return index >= actions.length;
	}
}

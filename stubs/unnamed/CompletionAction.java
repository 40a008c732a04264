package unnamed;

/** Stand-in for the action that ends the coin tag's slide-out: it hides its actor at once. */
public class CompletionAction extends Action {
	/** Readies a pooled action for reuse; it keeps no state, so there is nothing to reset. */
	public void prepare() {
	}

	@Override
	public boolean act(float delta) {
		if (actor != null) actor.visible = false;
		return true;
	}
}

package unnamed;

/** Stand-in for the engine's action factory (obfuscated jb). */
public final class ActionFactory {
	private ActionFactory() {
	}

	public static MoveAction moveTo(float x, float y, float duration, Easing ease) {
		MoveAction action = new MoveAction();
		action.endX = x;
		action.endY = y;
		action.duration = duration;
		action.interpolation = ease;
		return action;
	}

	/** A 0.3 s move that eases out. */
	public static MoveAction moveTo(float x, float y) {
		return moveTo(x, y, 0.3F, Quad.OUT);
	}

	/** A linear scale over the duration; callers may set its interpolation. */
	public static ScaleToAction scaleTo(float scaleX, float scaleY, float duration) {
		ScaleToAction action = new ScaleToAction();
		action.endX = scaleX;
		action.endY = scaleY;
		action.duration = duration;
		return action;
	}

	public static Action sequence(Action... actions) {
		return new SequenceAction(actions);
	}

	/** Removes the given actor, which need not be the one that runs the action. */
	public static Action removeActor(Actor actor) {
		return new RemoveActorAction(actor);
	}

	/** A new action of the given class (the engine pools them; here each call makes one). */
	public static Action obtain(Class<? extends Action> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + type.getName(), e);
		}
	}
}

package unnamed;

/** Stand-in for the engine's event listener (obfuscated is). */
public interface EventListener {
	/** Returns true when the event was handled; for a touchDown this makes the listener the touch's focus. */
	boolean handle(InputEvent event);
}

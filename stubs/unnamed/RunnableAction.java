package unnamed;

/** Stand-in for the engine's run action (obfuscated jf): calls run once, then is done. */
public abstract class RunnableAction extends Action {
	private boolean ran;

	public abstract void run();

	@Override
	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			run();
		}
		return true;
	}
}

package unnamed;

/**
 * First input processor of each screen: turns Android's back key (key code 4) into onBackPressed and leaves
 * every other event to the stage.
 */
public abstract class BackButtonProcessor extends InputAdapter {

	protected final GameController controller;

	protected BackButtonProcessor(GameController controller) {
		this.controller = controller;
	}

	@Override
	public boolean keyDown(int keycode) {
		// onBackPressed runs only for the back key; its result decides whether the key is
		// consumed.
		return keycode == 4 && onBackPressed();
	}

	/** Returns true when the back key was handled. */
	public abstract boolean onBackPressed();
}

package unnamed;

/** Stand-in for the engine's application listener: the lifecycle calls the application stand-in makes on the game. */
public interface ApplicationListener {
	void create();

	/**
	 * libgdx's resize takes the new width and height; this one takes none.
	 */
	void resize();

	void render();

	void pause();

	void resume();

	void dispose();
}

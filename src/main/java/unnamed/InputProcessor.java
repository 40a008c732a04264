package unnamed;

/** The interface for the input processing system, used for receiving touch and key events.
 * @see InputAdapter */
public interface InputProcessor {
		/** Called when a key was typed
		 * @param character The character
		 * @return whether the input was processed */
		public boolean keyTyped (char character);

		/** Called when a key was pressed
		 * @param keycode the key code
		 * @return whether the input was processed */
		public boolean keyDown (int keycode);

		/** Called when a finger was dragged across the screen.
		 * @param pointer the pointer for the event.
		 * @return whether the input was processed */
		public boolean touchDragged (int screenX, int screenY, int pointer);

		/** Called when the screen was touched.
		 * @param pointer the pointer for the event.
		 * @param button the button
		 * @return whether the input was processed */
		public boolean touchDown (int screenX, int screenY, int pointer, int button);

		/** Called when a key was released
		 * @param keycode the key code
		 * @return whether the input was processed */
		public boolean keyUp (int keycode);

		/** Called when a finger was lifted.
		 * @param pointer the pointer for the event.
		 * @param button the button
		 * @return whether the input was processed */
		public boolean touchUp (int screenX, int screenY, int pointer, int button);
	}

package unnamed;

/** An implementation of the {@link InputProcessor} interface that
 * can be subclassed to just overwrite the relevant methods.
 */
public class InputAdapter implements InputProcessor {
		/**
		 * Every method returns false, so an event it does not override passes on to the next
		 * processor in an InputMultiplexer.
		 */
		@Override
		public boolean keyDown (int keycode) {
			return false;
		}

		@Override
		public boolean keyUp (int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped (char character) {
			return false;
		}

		@Override
		public boolean touchDown (int x, int y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean touchUp (int x, int y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean touchDragged (int x, int y, int pointer) {
			return false;
		}
	}

package unnamed;

/** Delegates touch and key events to a list of {@link InputProcessor} instances. The first
 *  processor to handle a method should return true to signal that the event was handled.
 */

public final class InputMultiplexer implements InputProcessor {
		/**
		 * Processors are asked in insertion order, and the first to return true stops the rest.
		 * MainMenuScreen puts the back key handler before the stage.
		 */
		private ObjectArray processors = new ObjectArray(4);

		/** Constructs a new InputMultiplexer with no {@link InputProcessor} instances. */
		public InputMultiplexer () {
		}

		/** Constructs a new InputMultiplexer that initially contains the given {@link InputProcessor} instances.
		 * @param processors the processors */
		public InputMultiplexer (InputProcessor... processors) {
			// Added in argument order; with no arguments the list stays empty.
			for (int i = 0; i < processors.length; i++)
				this.processors.add(processors[i]);
		}

		@Override
		public final  boolean keyDown (int keycode) {
			
			// The size is read once per event, so a processor added during dispatch is not asked
			// until the next event.
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++)
				if (((InputProcessor) this.processors.get( i )).keyDown(keycode)) return true;
			
			// False when the list is empty or no processor handled the event.
			return false;
			
		}

		@Override
		public final  boolean keyUp (int keycode) {
			
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++) {
				if (((InputProcessor) this.processors.get(i)).keyUp(keycode)) return true;
			}
			
			return false;
			
		}

		@Override
		public final  boolean keyTyped (char character) {
			
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++) {
				if (((InputProcessor) this.processors.get(i)).keyTyped(character)) return true;
			}
			
			return false;
			
		}

		@Override
		public final  boolean touchDown (int x, int y, int pointer, int button) {
			
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++)
				if (((InputProcessor) this.processors.get( i )).touchDown(x, y, pointer, button)) return true;
				
			return false;
			
		}

		@Override
		public final  boolean touchUp (int x, int y, int pointer, int button) {
			
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++)
				if (((InputProcessor) this.processors.get( i )).touchUp(x, y, pointer, button)) return true;
			
			return false;
			
		}

		@Override
		public final  boolean touchDragged (int x, int y, int pointer) {
			
			int size = this.processors.size;
			
			for (int i = 0 ; i < size; i++)
				if (((InputProcessor) this.processors.get( i )).touchDragged(x, y, pointer)) return true;
			
			return false;
			
		}
	}

package unnamed;

public interface DisplayInfo {

		public boolean isFullscreen();

		public boolean supportsExtension(String extension);

		public DisplayMode getDisplayMode();
	
		/** @return the width of the display */
		public int getWidth();
	
		/** @return the height of the display */
		public int getHeight();
	
		/**
		 * The frame delta that BaseGame passes to the current screen's render.
		 */
		public float getDeltaTime();
		
		public void reset();
}

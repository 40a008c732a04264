/*
 * Main-menu back key handler: any back press shuts the application down and reports the event as
 * handled.
 */
package unnamed;

final class BackKeyHandler extends BackButtonProcessor {

		final MainMenuScreen screen;

		BackKeyHandler(MainMenuScreen mainMenuScreen, GameController controller) {
				super(controller);
				this.screen = mainMenuScreen;
		}

		@Override
		public final boolean onBackPressed() {
			Gdx.app.shutdown();
			return true;
		}

}

/*
 * The back key on the single-player menu switches to the main menu and returns true, consuming the
 * key before the scene sees it.
 */
package unnamed;

final class SinglePlayerMenuBackHandler extends BackButtonProcessor {
    final SinglePlayerMenuScreen screen;

    SinglePlayerMenuBackHandler(SinglePlayerMenuScreen screen, GameController controller) {
        super(controller);
        this.screen = screen;
    }

    @Override
    public final boolean onBackPressed() {
    	controller.setScreen(controller.getMainMenuScreen());
        return true;
    }
}

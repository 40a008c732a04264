/*
 * Switches the game to the given screen when the watched tween finishes; MainMenuScreen.openScreen
 * attaches it to the Play button's slide-out.
 */
package unnamed;

final class ScreenSwitchListener implements TweenListener {
    final MainMenuScreen screen;
    private final Screen nextScreen;

    ScreenSwitchListener(MainMenuScreen mainMenuScreen, Screen screen) {
        this.screen = mainMenuScreen;
        this.nextScreen = screen;
    }

    @Override
    public final void onEvent(int event) {
        // 8: the tween has finished
        if(event == 8)
        { this.screen.game.setScreen(nextScreen); }
    }
}

/*
 * On the finishing event of the profile slide-in, places the coin side bar by the stage's right
 * edge, its left edge 5 units right of the flush position, with its top level with the panel's
 * top.
 */
package unnamed;

final class PositionCoinsListener implements TweenListener {
    final MainMenuScreen screen;

    PositionCoinsListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    @Override
    public final void onEvent(int event) {
        // 8: the tween has finished
        if(event == 8) {

            float labelLeft = screen.coinsSideBar.getStage().width - screen.coinsSideBar.getWidth() + 5;

            // Panel top minus bar height: a panel at y 0 that is 200 high and a 50-high bar give y
            // 150.
            float y = screen.profilePanel.getHeight() + screen.profilePanel.getY() - screen.coinsSideBar.getHeight();

            screen.coinsSideBar.placeAt(labelLeft, y);
        }
    }
}

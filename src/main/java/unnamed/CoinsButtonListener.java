/*
 * Handles clicks on the coins side bar by handing a BuyCoinsTask to the bar's activity to run on
 * its UI thread.
 */
package unnamed;

final class CoinsButtonListener extends ClickListener {
    final CoinsSideBar sidebar;

    CoinsButtonListener(CoinsSideBar sidebar) { this.sidebar = sidebar;
    }

    @Override
    public final void clicked(InputEvent actor) {
        Runnable runnable = new BuyCoinsTask(this);
        sidebar.activity.runOnUiThread(runnable);
    }
}

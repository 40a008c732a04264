package unnamed;

final class CoinsButtonListener extends ClickHandler {
    final CoinsSideBar sidebar;

    CoinsButtonListener(CoinsSideBar sidebar) { this.sidebar = sidebar;
    }

    @Override
    public final void onClick(ActorEvent actor) {
        // Purchase UI must run on the UI thread.
        Runnable runnable = new BuyCoinsTask(this);
        sidebar.activity.runOnUiThread(runnable);
    }
}

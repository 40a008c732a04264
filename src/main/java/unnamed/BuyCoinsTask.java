/*
 * Runs on the UI thread after the coins tag is clicked. When a connection is available, it opens
 * the coin purchase in the external app if that app is installed, or otherwise shows a dialog
 * offering to install it.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

final class BuyCoinsTask implements Runnable {
    final CoinsButtonListener listener;

    BuyCoinsTask(CoinsButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Log.d("CoinsSideBar", "Starting UXV app to buy coins");
        Activity context = listener.sidebar.activity;
        if(ConnectionChecker.checkConnected(context)) {
            if(PlatformCore.isAppInstalled()) {
                Log.d("UXVGUI", "The UXV app is installed");
                PlatformCore.buyCoins(context);
            } else {
                Log.d("UXVGUI", "The UXV app is NOT installed");
                InstallAppDialog dialog = new InstallAppDialog(context);
                dialog.show();
            }
        }
    }
}

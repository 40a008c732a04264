/*
 * Makes the account fields panel and the account buttons panel of the login dialog visible, then
 * invalidates the login container so it redraws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

final class ShowPanelsRunnable implements Runnable {
    ShowPanelsRunnable(ShowPanelsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // These casts require both panels to be LinearLayouts in the layout.
        LinearLayout panel = (LinearLayout)listener.dialog.findViewById(ViewIds.accountFieldsPanel);
        panel.setVisibility(View.VISIBLE);

        panel = (LinearLayout)listener.dialog.findViewById(ViewIds.accountButtonsPanel);
        panel.setVisibility(View.VISIBLE);

        View container = listener.dialog.findViewById(ViewIds.loginContainer);
        container.invalidate();
    }

    final ShowPanelsListener listener;
}

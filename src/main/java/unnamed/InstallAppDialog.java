/*
 * Dialog telling the user an app must be installed to buy coins, with a cancel button that only
 * dismisses it and an install button that dismisses it and opens the market.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

@SuppressWarnings("javadoc")
public final class InstallAppDialog extends Dialog
{
   /**
    * Both listeners are built at construction and bound to the buttons in onCreate.
    */
   private View.OnClickListener closeListener = new InstallAppCancelListener(this);
   private View.OnClickListener installListener = new InstallAppConfirmListener(this);

   public InstallAppDialog(final Context context)
   {
      super(context);
   }
   @Override
   protected final void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle("Install the Playhub app");
      // Views are looked up only after setContentView, or findViewById returns null.
      setContentView(LayoutIds.installAppDialog);

      final TextView message = findViewById(ViewIds.installMessage);
      message.setText("To buy coins you need to install the Playhub app.");

      final Button cancel = findViewById(ViewIds.installCancelButton);
      cancel.setOnClickListener(this.closeListener);

      final Button install = findViewById(ViewIds.installButton);
      install.setOnClickListener(this.installListener);
   }
}

/*
 * Dialog shown by ConnectionChecker when the server reports a wrong protocol version; it explains
 * that an update is needed to play multiplayer again, with a cancel button that only dismisses it
 * and an update button handled by an UpdateStoreListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

@SuppressWarnings("javadoc")
public final class UpdateNeededDialog extends Dialog
{
   /**
    * Created with this dialog at construction and attached to the buttons in onCreate.
    */
   private View.OnClickListener closeListener = new UpdateDismissListener(this);
   private View.OnClickListener updateListener = new UpdateStoreListener(this);

   public UpdateNeededDialog(final Context context)
   {
      super(context);
   }
   /**
    * @see android.app.Dialog#onCreate(android.os.Bundle)
    */
   @Override
   protected final void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setTitle("Update needed");
      setContentView(LayoutIds.updateNeededDialog);

      final TextView message = findViewById(ViewIds.updateMessage);
      message.setText("Important updates are available.\n\nPlease update to enable multiplayer mode again!");

      final Button cancel = findViewById(ViewIds.updateCancelButton);
      cancel.setOnClickListener(this.closeListener);

      final Button update = findViewById(ViewIds.updateButton);
      update.setOnClickListener(this.updateListener);
   }

}

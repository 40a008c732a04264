/*
 * Gate for online features: checkConnected returns true only when the device is online and the
 * platform reports ready, and otherwise shows one explaining dialog and returns false; the two
 * show helpers open the account or login dialog only after that check passes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

@SuppressWarnings("javadoc")
public final class ConnectionChecker
{
   public static void showCreateAccountIfConnected(final Context context, final ResponseCallback callback)
   {
      if (ConnectionChecker.checkConnected(context))
         new CreateAccountDialog(context, callback).show();
   }

   public static void showLoginIfConnected(final Context context, final LoginDialogListener callback)
   {
      if (ConnectionChecker.checkConnected(context))
         new LoginDialog(context, callback).show();
   }

   /**
    * Shows an error dialog unless the device is online and the server connection is ready.
    */
   public static boolean checkConnected(final Context context)
   {
      if (PlatformCore.isOnline())
         if (PlatformCore.isReady())
            return true;
         else
         {
            // Online but not ready: a server protocol mismatch asks the user to update, and any
            // other error is logged and shown as a generic connection problem.
            final ErrorCode error = PlatformCore.getError();
            Dialog errorDialog;
            if (error == ErrorCode.WRONG_SERVER_PROTOCOL_VERSION)
               errorDialog = new UpdateNeededDialog(context);
            else
            {
               Log.e("PlayhubGui", "Unhandled Playhub error: " + error);
               errorDialog = new ConfirmDialog(context, "Error", "There was a problem connecting to the server, please try again later!");
            }
            errorDialog.show();
         }
      else
         new ConfirmDialog(context, "No Network connection", "You have to be connected to the internet").show();
      // Reached by both failure paths, after their dialog has been shown.
      return false;
   }
}

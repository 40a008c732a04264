/*
 * Socket event handler that only writes websocket open and close events, with the close code and
 * reason, to the debug log.
 */
package unnamed;

import android.util.Log;

public class LoggingSocketListener extends SocketEventHandler{
    @Override
    public void onOpen() {
        Log.d("WSInitListener", "Opening the websocket connection");
    }

    @Override
    public final void onClose(int code, String reason) {
        Log.d("WSInitListener", "Closing the websocket connection. " +
                    "Code=" +code+ ". Reason=" +reason);
    }
}

package unnamed;

import android.util.Log;

/*
 * Helper listener that will publish a message to the websocket upon successful connect
 */

final class PublishOnConnect extends LoggingSocketListener {

    private final String message;

    PublishOnConnect(String message) {
        super();
        this.message = message;
    }

    /**
     * The base onOpen runs first. The held message is then sent on every successful connect of
     * this listener.
     */
    @Override
	public final void onOpen() {
        super.onOpen();
        Log.d("NEXA", "Succesful connect to WS. Publishing message.");
        PlatformCore.instance.socket.send(message);
    }
}

package unnamed;

/**
 * Stand-in for the WebSocket library's event handler (the handler half of an Autobahn-style
 * client). Every event is a no-op here; subclasses override the ones they need.
 * WebSocketClient calls them, on the socket's own thread.
 */
public class SocketEventHandler {

    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }
}

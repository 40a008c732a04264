package unnamed;

/**
 * Stand-in for the WebSocket library's checked connect exception: thrown by
 * WebSocketClient.connect when a connection cannot even be started (a bad URI).
 */
public class SocketConnectException extends Exception {

    public SocketConnectException(String message) {
        super(message);
    }

    public SocketConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}

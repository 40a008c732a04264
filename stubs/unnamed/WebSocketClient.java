// Stand-in for the WebSocket library's connection (an Autobahn-style client: connect with a
// handler, send text, disconnect). The work is handed to org.java_websocket: each connect opens
// a fresh Java-WebSocket client and forwards its events to the handler on the socket's thread.
// Only the newest connection reports events; a newer connect closes the older one.
package unnamed;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClient {

    private volatile Connection connection;

    public WebSocketClient() {
    }

    /** True only while the current connection is open. */
    public boolean isConnected() {
        final Connection current = connection;
        return current != null && current.isOpen();
    }

    /** Sends one text frame; dropped (and logged) when the socket is not open. */
    public void send(String text) {
        final Connection current = connection;
        if (current == null) {
            Log.w("WebSocketClient", "send() without a connection, dropped: " + text);
            return;
        }
        try {
            current.send(text);
        } catch (WebsocketNotConnectedException e) {
            Log.w("WebSocketClient", "send() while not connected, dropped: " + text);
        }
    }

    /**
     * Starts connecting and returns at once. The handler gets onOpen, onTextMessage,
     * onBinaryMessage and onClose (also when the connection cannot be made).
     */
    public void connect(String uri, SocketEventHandler handler) throws SocketConnectException {
        final URI target;
        try {
            target = new URI(uri);
        } catch (URISyntaxException e) {
            throw new SocketConnectException("Invalid WebSocket URI: " + uri, e);
        } catch (NullPointerException e) {
            throw new SocketConnectException("No WebSocket URI", e);
        }
        final String scheme = target.getScheme();
        if (target.getHost() == null || !("ws".equals(scheme) || "wss".equals(scheme))) {
            throw new SocketConnectException("Not a WebSocket URI: " + uri);
        }
        final Connection next = new Connection(target, handler);
        final Connection previous;
        synchronized (this) {
            previous = connection;
            connection = next;
        }
        if (previous != null) {
            previous.close();
        }
        next.connect();
    }

    /** Closes the current connection; its handler gets onClose. */
    public void disconnect() {
        final Connection current = connection;
        if (current != null) {
            current.close();
        }
    }

    private final class Connection extends org.java_websocket.client.WebSocketClient {
        private final SocketEventHandler handler;

        Connection(URI uri, SocketEventHandler handler) {
            super(uri);
            this.handler = handler;
        }

        private boolean isCurrent() {
            return connection == this && handler != null;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (isCurrent()) {
                handler.onOpen();
            }
        }

        @Override
        public void onMessage(String message) {
            if (isCurrent()) {
                handler.onTextMessage(message);
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            if (isCurrent()) {
                final byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                handler.onBinaryMessage(payload);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (isCurrent()) {
                handler.onClose(code, reason);
            }
        }

        @Override
        public void onError(Exception ex) {
            // A failed connect or a broken connection: onClose follows.
            Log.w("WebSocketClient", "WebSocket error on " + getURI(), ex);
        }
    }
}

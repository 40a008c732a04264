package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the SDK's stream helper used by UrlRedirectCache: quiet close.
 */
final class StreamUtils {

    private StreamUtils() {
    }

    /** Closes the stream if there is one, ignoring any IOException. */
    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
            // Nothing to do: the stream is given up either way.
        }
    }
}

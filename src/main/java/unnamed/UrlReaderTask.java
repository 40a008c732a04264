/*
 * Runnable that downloads the whole body at a URL through URLConnection and HttpApi.readBytes,
 * then hands the bytes to the callback. Every failure path reports GENERIC_ERROR.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class UrlReaderTask implements Runnable {
    private final String url;
    private final BytesCallback callback;

    UrlReaderTask(String url, BytesCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            final byte[] bytes = HttpApi.readBytes(new BufferedInputStream(connection.getInputStream()));
            // A null result from readBytes counts as a failure rather than an empty success.
            if (bytes == null) {
                callback.onError(ErrorCode.GENERIC_ERROR);
            } else
                callback.onSuccess(bytes);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.onError(ErrorCode.GENERIC_ERROR);
        } catch (Exception e) {
            Log.e("HTTPAPI", "Failed reading URL: " + e.getMessage());
            callback.onError(ErrorCode.GENERIC_ERROR);
        }
    }
}

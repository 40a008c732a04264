/*
 * Abstracts the host platform: storage, task posting, tagged logging at three levels, flushing,
 * platform lookup and shutdown.
 */
package unnamed;

public interface ApplicationHost {
    Storage getStorage();

    void post(Runnable runnable);

    void error(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void flush();

    void info(String tag, String message);

    Platform getPlatform();

    void debug(String tag, String message);

    void shutdown();
}

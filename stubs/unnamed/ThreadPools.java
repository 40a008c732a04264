package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's shared background executor, used by TaskScheduler: one pool of daemon
 * worker threads (up to 8, idle ones end after a minute), made on first use.
 */
final class ThreadPools {
    private static Executor executor;

    private ThreadPools() {
    }

    static synchronized Executor defaultExecutor() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            final ThreadPoolExecutor pool = new ThreadPoolExecutor(8, 8, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            final Thread thread = new Thread(r, "background-" + count.incrementAndGet());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }
}

/*
 * Caps how many submitted tasks run at once, 8 by default, on an executor. Waiting nodes form the
 * ring under head and running ones the ring under active; both rings and the count change only
 * under lock. Submitting queues a node and calls releaseAndRunNext, and every finished task calls
 * it again to free its slot and start another.
 */
package unnamed;

import java.util.concurrent.Executor;

class TaskScheduler {
    TaskNode head;
    final Object lock = new Object();
    private TaskNode active = null;
    private int activeCount = 0;
    private final int maxActive;
    private final Executor executor;

    TaskScheduler() {
        this( 8 );
    }

    TaskScheduler( int maxActive ) {
        this( maxActive, ThreadPools.defaultExecutor() );
    }

    private TaskScheduler( int maxActive, Executor executor ) {
        this.maxActive = maxActive;
        this.executor = executor;
    }

    private void releaseAndRunNext( TaskNode oldTask ) {
        TaskNode nextTask = null;
        synchronized( lock ) {
            if( oldTask != null ) {
                active = oldTask.unlink( active );
                activeCount--;
            }
            // Takes head, the newest queued or moved-to-front node, so waiting tasks start newest
            // first.
            if( activeCount < maxActive && head != null ) {
                nextTask = head;
                head = head.unlink( head );
                active = nextTask.link( active, false );
                activeCount++;
                // Marking it here stops cancel and moveToFront from unlinking it from the waiting
                // ring now that it is in active.
                nextTask.markFinished();
            }
        }
        // The hand-off happens after the lock is released, so other threads are not held on lock
        // while the executor takes the task.
        if( nextTask != null ) {
            executor.execute( new TaskRunnable( this, nextTask ) );
        }
    }

    private TaskHandle enqueue( Runnable run ) {
        TaskNode node = new TaskNode( this, run );

        synchronized( lock ) {
            head = node.link( head, true );
        }

        releaseAndRunNext( null );
        return node;
    }

    static void taskFinished( TaskScheduler scheduler, TaskNode task ) {
        scheduler.releaseAndRunNext( task );
    }

    final TaskHandle submit( Runnable runnable ) {
        return enqueue( runnable );
    }
}

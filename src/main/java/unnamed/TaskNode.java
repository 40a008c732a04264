/*
 * Serves as both ring entry and handle for one task. The scheduler keeps waiting nodes in one
 * circular doubly linked ring and running ones in another, changing both only under its lock;
 * finished, set once a node is canceled or dequeued to run, keeps cancel and moveToFront off the
 * waiting ring afterwards.
 */
package unnamed;

final class TaskNode implements TaskHandle {

    private TaskNode prev, next;
    private boolean finished;
    final TaskScheduler pool;
    private final Runnable runnable;

    TaskNode( TaskScheduler pool, Runnable runnable ) {
        this.pool = pool;
        this.runnable = runnable;
    }

    /**
     * Returns the ring's new head: if this was head, its predecessor takes over, or null when this
     * was the only node.
     */
    final TaskNode unlink( TaskNode head ) {
        assert prev != null;
        assert next != null;
        if( head == this ) {
            head = prev == this ? null : prev;
        }
        prev.next = next;
        next.prev = prev;
        next = prev = null;
        return head;
    }

    /**
     * Inserts after head; with tail true this becomes head. E.g. ring A, link B with tail true:
     * A↔B, head B, so B is dequeued first.
     */
    final TaskNode link( TaskNode head, boolean tail ) {
        assert prev == null;
        assert next == null;
        if( head == null ) {
            prev = next = this;
            head = this;
        }
        else {
            prev = head;
            next = head.next;
            prev.next = this;
            next.prev = this;
            if( tail ) {
                head = this;
            }
        }
        return head;
    }

    @Override
    public final boolean cancel() {
        boolean wasCanceled = false;
        synchronized( this.pool.lock ) {
            // A node already dequeued sits in the active ring, so cancel leaves it and returns
            // false.
            if( !this.finished ) {
                this.pool.head = unlink( this.pool.head );
                this.finished = true;
                wasCanceled = true;
            }
        }
        return wasCanceled;
    }

    @Override
    public final void moveToFront() {
        synchronized( this.pool.lock ) {
            if( !this.finished ) {
                // Re-linking as head makes this the next node the scheduler dequeues.
                this.pool.head = unlink( this.pool.head );
                this.pool.head = this.link( this.pool.head, true );
            }
        }
    }

    final Runnable getRunnable() {
        return this.runnable;
    }

    final void markFinished() {
        this.finished = true;
    }
}

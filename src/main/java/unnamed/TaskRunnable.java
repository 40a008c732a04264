/*
 * Runs a dequeued node's task on the executor, then in finally reports completion so the scheduler
 * frees the slot even when the task throws.
 */
package unnamed;

final class TaskRunnable implements Runnable {
    final TaskScheduler pool;
    private final TaskNode task;

    TaskRunnable( TaskScheduler pool, TaskNode task ) {
        this.pool = pool;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.getRunnable().run();
        }
        finally {
            TaskScheduler.taskFinished( this.pool, this.task );
        }
    }
}

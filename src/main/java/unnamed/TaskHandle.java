/*
 * Handle given back for a queued task, letting callers cancel it or move it to the front.
 */
package unnamed;

interface TaskHandle {
    boolean cancel();
    void moveToFront();
}

/*
 * Runs one task on a Clock thread and prints any Throwable. It always reports the thread's end to
 * the Clock so queued tasks can start.
 */
package lucy.downloader.download;

class TaskWrapper implements Runnable {
    public Runnable task = null;
    final Clock pool;

    TaskWrapper(Clock p, Runnable r) {
        this.pool = p;
        this.task = r;
    }

    @Override
    public void run() {
        try {
            if (task != null)
                task.run();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            pool.onThreadFinished(Thread.currentThread());
        }
    }
}

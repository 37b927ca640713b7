/*
 * Runs submitted Runnables, each on a new thread, and caps how many run at once at maxThreads,
 * where zero means no cap. Tasks beyond the cap wait in arrival order. Each task is wrapped in a
 * TaskWrapper inside a FutureTask. When the task ends, the wrapper calls onThreadFinished, which
 * drops the thread and starts queued tasks, so the queue drains as threads finish. The cap is
 * static and shared by every instance. getInstance lazily builds one instance sized by
 * DownloadMonitor's max connections.
 */
package lucy.downloader.download;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class Clock implements Executor {

    private static int maxThreads;
    private static Clock instance;
    private ArrayList<FutureTask<?>> taskQueue = new ArrayList();
    private ArrayList<Thread> threads = new ArrayList();
    private boolean shutdown = false;

    public Clock(int mx) {
        setMaxThreads(mx);
    }

    public static Clock getInstance() {
        if (instance == null)
            instance = new Clock(DownloadMonitor.getInstance().getMaxConnections());
        return instance;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void setMaxThreads(int maxthreads) {
        maxThreads = Math.max(maxthreads, 0);
    }

    void onThreadFinished(Thread thread) {
        synchronized (this) {
            threads.remove(thread);
        }
        startPendingTasks();
    }

    public FutureTask<?> submit(Runnable task) {
        FutureTask<?> f;
        synchronized (this) {
            if (shutdown)
                return null;
            TaskWrapper wrapper = new TaskWrapper(this, task);
            f = new FutureTask<Object>(wrapper, 0);

            taskQueue.add(f);
        }
        startPendingTasks();
        return f;
    }

    /**
     * Only tasks still waiting in the queue are dropped. A task already handed to a thread is
     * unaffected here.
     */
    public void removeTask(FutureTask<?> task) {

        synchronized (this) {
            if (taskQueue.contains(task)) {
                taskQueue.remove(task);
            }
        }

    }

    public int getThreadCount() {
        return threads.size();
    }


    public void startPendingTasks() {
        // Takes the lock once per step and starts the oldest queued task each time. It stops when
        // the queue is empty or the thread count has reached a positive cap.
        while (true)
            synchronized (this) {
                FutureTask<?> poll = null;
                if (maxThreads > 0 && threads.size() >= maxThreads)
                    return;
                if (taskQueue.size() > 0) {
                    poll = taskQueue.get(0);
                    taskQueue.remove(0);
                }

                if (poll != null) {
                    Thread t = new Thread(poll);
                    threads.add(t);
                    t.start();
                    continue;
                }
                return;
            }
    }

    @Override
    public void execute(Runnable runnable) {
        submit(runnable);
    }
}

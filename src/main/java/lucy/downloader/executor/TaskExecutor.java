/*
 * Builds a ThreadPoolExecutor lazily on the first submit and rebuilds it if it has been shut down
 * or terminated. execute always goes through ensureExecutor first, so a live pool exists before
 * any task is handed over.
 */
package lucy.downloader.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    /**
     * 任务调度池
     */
    private volatile ThreadPoolExecutor executor;

    /**
     * 核心池大小
     */
    private int corePoolSize;

    /**
     * 线程池最大线程数
     */
    private int maximumPoolSize;

    /**
     * 线程池构造函数
     * @param corePoolSize          核心池大小
     * @param maximumPoolSize       线程池最大线程数
     */
    public TaskExecutor(int corePoolSize, int maximumPoolSize){
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
    }

    /**
     * 确保调度池正确分配
     */
    private void ensureExecutor() {
        // The fast path skips the lock when a live pool exists. The same test is repeated under
        // the lock so two racing callers build only one pool. The lock is on the class, so all
        // instances share it.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (TaskExecutor.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The deque has no capacity bound, so once the core threads are busy, further
                    // tasks wait in the queue instead of starting extra threads up to
                    // maximumPoolSize.
                    LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // Rejected tasks are dropped silently, and no exception reaches the caller of
                    // execute.
                    ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
                    // Threads above the core size exit after 10 000 ms of idling.
                    executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 10L * 1000, unit,
                            workQueue, threadFactory, handler);
                }
            }
        }
    }

    /**
     * 任务提交
     * @param runnable  可执行序列
     */
    public void execute(Runnable runnable){
        ensureExecutor();
        executor.execute(runnable);
    }
}

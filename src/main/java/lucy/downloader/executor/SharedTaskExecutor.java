/*
 * Lazily creates one process-wide TaskExecutor with core size 3 and maximum 5, using
 * double-checked locking on a volatile field.
 */
package lucy.downloader.executor;

/**
 * 调度池单例
 */
public class SharedTaskExecutor {

    private volatile static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (null == instance) {
            synchronized (SharedTaskExecutor.class) {
                if (null == instance) {
                    instance = new TaskExecutor(3, 5);
                }
            }
        }
        return instance;
    }
}

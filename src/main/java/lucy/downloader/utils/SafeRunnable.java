/*
 * Wraps a runnable so that any Exception it throws is swallowed instead of reaching the running
 * thread; Errors still propagate.
 */
package lucy.downloader.utils;

class SafeRunnable implements Runnable {
    protected Runnable runnable = null;

    public SafeRunnable(Runnable r) {
        this.runnable = r;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } catch (Exception ignored) {
        }
    }
}

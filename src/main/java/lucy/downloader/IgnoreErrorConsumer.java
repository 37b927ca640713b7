package lucy.downloader;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: an error that no subscriber took (for example after it was
 * disposed) is logged instead of crashing the app.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    /**
     * Stateless, so one shared instance serves as the global handler.
     */
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        // Logged as a warning and not rethrown.
        Log.w("RxJava", "undeliverable error", throwable);
    }
}

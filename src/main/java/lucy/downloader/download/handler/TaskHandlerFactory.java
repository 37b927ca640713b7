/*
 * Hands Dagger a new DownloadTaskHandler on each get(), while create() always returns the one
 * shared factory.
 */
package lucy.downloader.download.handler;

import dagger.internal.Factory;

/**
 * Dagger factory for DownloadTaskHandler.
 */
public final class TaskHandlerFactory implements Factory<DownloadTaskHandler> {
    private static final TaskHandlerFactory INSTANCE = new TaskHandlerFactory();

    @Override
    public DownloadTaskHandler get() {
        return new DownloadTaskHandler();
    }

    public static TaskHandlerFactory create() {
        return INSTANCE;
    }
}

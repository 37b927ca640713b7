/*
 * Dagger factory that forwards each get through provideLogger and provideNonNullLogger to
 * AppModule.logger. That method builds a new logger per call, so each get returns a different
 * instance.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.log.Logger;

/**
 * Binds the Logger obtained from the module's logger method.
 */
public final class LoggerFactory implements Factory<Logger> {

    private final AppModule module;

    public LoggerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        return LoggerFactory.provideLogger(module);
    }

    /**
     * Static entry that gives generated code a logger without a factory instance.
     */
    public static Logger provideLogger(AppModule instance) {
        return LoggerFactory.provideNonNullLogger(instance);
    }

    public static LoggerFactory create(AppModule module) {
        return new LoggerFactory(module);
    }

    /**
     * Null from logger throws here with Dagger's standard message.
     */
    public static Logger provideNonNullLogger(AppModule instance) {
        return Preconditions.checkNotNull(instance.logger(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

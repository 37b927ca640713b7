/*
 * Builds AllowListRepositoryImpl instances for dependency injection from three providers: the
 * allow-list model, an IO scheduler and a logger. Both get and provideRepository route to the
 * static createRepository. That method pulls one value from each provider at call time and calls
 * new, so every get call constructs a fresh repository instead of reusing one.
 */
package lucy.downloader.adblock2;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import lucy.downloader.database.allowlist.AdBlockAllowListModel;
import lucy.downloader.log.Logger;

public final class AllowListRepositoryFactory implements Factory<AllowListRepositoryImpl> {
    private final Provider<? extends AdBlockAllowListModel> adBlockAllowListModelProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Logger> loggerProvider;

    public AllowListRepositoryFactory(Provider<? extends AdBlockAllowListModel> adBlockAllowListModelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Logger> loggerProvider) {
        this.adBlockAllowListModelProvider = adBlockAllowListModelProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calls each provider's get in argument order and passes the results to the repository
     * constructor, which starts loading the allow list at once.
     */
    public static AllowListRepositoryImpl createRepository(Provider<? extends AdBlockAllowListModel> adBlockAllowListModelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Logger> loggerProvider) {
        return new AllowListRepositoryImpl(adBlockAllowListModelProvider.get(), ioSchedulerProvider.get(), loggerProvider.get());
    }

    /**
     * Only stores the providers; nothing is fetched from them until get is called.
     */
    public static AllowListRepositoryFactory newInstance(Provider<? extends AdBlockAllowListModel> adBlockAllowListModelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Logger> loggerProvider) {
        return new AllowListRepositoryFactory(adBlockAllowListModelProvider, ioSchedulerProvider, loggerProvider);
    }

    @Override
    public AllowListRepositoryImpl get() {
        return provideRepository();
    }

    public AllowListRepositoryImpl provideRepository() {
        return createRepository(this.adBlockAllowListModelProvider, this.ioSchedulerProvider, this.loggerProvider);
    }
}

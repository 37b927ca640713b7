/*
 * Builds DownloadDependencies as a Dagger Factory and keeps one Provider for each dependency. On
 * each get it creates a new DownloadDependencies and fills every field through
 * DownloadDependenciesInjector, using a fresh Provider.get call for each. Nothing is cached, so
 * each get yields a separate instance holding whatever the providers return at that moment. The
 * constructor and create only store the providers; no provider is called until get or provide
 * runs.
 */
package lucy.downloader.download;

import android.app.DownloadManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;

public final class DownloadDependenciesFactory implements Factory<DownloadDependencies>  {
    private final Provider<TaskStore> helperProvider;

    private final Provider<DownloadManager> downloadManagerProvider;

    private final Provider<io.reactivex.Scheduler> ioSchedulerProvider;

    private final Provider<io.reactivex.Scheduler> computationSchedulerProvider;

    private final Provider<io.reactivex.Scheduler> mainSchedulerProvider;

    private final Provider<Logger> repositoryProvider;

    /**
     * A null provider is stored as given and fails with NullPointerException only when provide
     * calls get on it.
     */
    public DownloadDependenciesFactory(Provider<TaskStore> helperProvider,
        Provider<DownloadManager> downloadManagerProvider,
        Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<io.reactivex.Scheduler> computationSchedulerProvider,
        Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<Logger> repositoryProvider) {
        this.helperProvider = helperProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.computationSchedulerProvider = computationSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public DownloadDependencies provide() {
        return provideDownloadDependencies(
            helperProvider, downloadManagerProvider, ioSchedulerProvider, computationSchedulerProvider, mainSchedulerProvider, repositoryProvider);
    }

    /**
     * Providers are called in a fixed order: store, download manager, io, computation, main, then
     * logger. The order matters only if a provider has side effects.
     */
    public static DownloadDependencies provideDownloadDependencies(
        Provider<TaskStore> helperProvider,
        Provider<DownloadManager> downloadManagerProvider,
        Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<io.reactivex.Scheduler> computationSchedulerProvider,
        Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<Logger> repositoryProvider) {
        DownloadDependencies instance = new DownloadDependencies();
        DownloadDependenciesInjector.setHelper(instance, helperProvider.get());
         DownloadDependenciesInjector.setDownloadManager(instance, downloadManagerProvider.get());
         DownloadDependenciesInjector.setIoScheduler(instance, ioSchedulerProvider.get());
         DownloadDependenciesInjector.setComputationScheduler(instance, computationSchedulerProvider.get());
         DownloadDependenciesInjector.setMainScheduler(instance, mainSchedulerProvider.get());
         DownloadDependenciesInjector.setRepository(instance, repositoryProvider.get());
         return instance;
    }

    /**
     * The io, computation and main scheduler providers share one type, so only argument position
     * decides which field each fills. Swapping two of them still compiles.
     */
    public static DownloadDependenciesFactory create(
        Provider<TaskStore> helperProvider,
        Provider<DownloadManager> downloadManagerProvider,
        Provider<io.reactivex.Scheduler> ioSchedulerProvider, Provider<io.reactivex.Scheduler> computationSchedulerProvider,
        Provider<io.reactivex.Scheduler> mainSchedulerProvider, Provider<Logger> repositoryProvider) {
        return new DownloadDependenciesFactory(
            helperProvider, downloadManagerProvider, ioSchedulerProvider, computationSchedulerProvider, mainSchedulerProvider, repositoryProvider);
    }

    /**
     * Dagger's entry point; it delegates to provide, so every call returns a new instance.
     */
    @Override
    public DownloadDependencies get() {
        return provide();
    }
}

/*
 * Builds the app's object graph from one AppModule and hands out its parts. The constructor wires
 * a chain of providers in dependency order. The inject methods push those objects into components
 * that were created elsewhere, and the create methods assemble presenters and controllers on
 * demand. Every provider field is wrapped in DoubleCheck, so the first get creates the object and
 * each later get returns it. The create methods build new objects on each call but fill them with
 * those shared services. Components come from AppComponentBuilder.build, which rejects a missing
 * module.
 */
package lucy.downloader.di;

import dagger.internal.DoubleCheck;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import lucy.downloader.BrowserApp;
import lucy.downloader.BrowserAppBridge;
import lucy.downloader.DownloadLinkFragment;
import lucy.downloader.DownloadLinkInjector;
import lucy.downloader.adblock.AdBlocker;
import lucy.downloader.adblock.AdBlockerFactory;
import lucy.downloader.adblock.NoOpAdBlocker;
import lucy.downloader.adblock.NoOpAdBlockerFactory;
import lucy.downloader.adblock2.AllowListRepositoryImpl;
import lucy.downloader.adblock2.AllowListRepositoryFactory;
import lucy.downloader.update.UpdateDialog;
import lucy.downloader.update.UpdateDialogInjector;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.analytics.AnalyticsInjector;
import lucy.downloader.billing.BillingManager;
import lucy.downloader.billing.BillingManagerAccessor;
import lucy.downloader.bootstrap.BootstrapInjector;
import lucy.downloader.bootstrap.DownloadBootstrap;
import lucy.downloader.bootstrap.source.handler.HandlerInjector;
import lucy.downloader.bootstrap.source.handler.HandlerTask;
import lucy.downloader.bootstrap.source.navigation.NavigationInjector;
import lucy.downloader.bootstrap.source.navigation.NavigationManager;
import lucy.downloader.browser.BrowserController;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FacebookActivityFieldSetter;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.browser.activity.FilesActivityInjector;
import lucy.downloader.connectivity.ConnectivityChecker;
import lucy.downloader.data.config.AllowListStore;
import lucy.downloader.data.config.AllowListStoreFactory;
import lucy.downloader.data.file.BookmarkRepository;
import lucy.downloader.data.file.BookmarkRepositoryFactory;
import lucy.downloader.data.history.HistoryRepository;
import lucy.downloader.data.history.HistoryRepositoryFactory;
import lucy.downloader.data.task.TaskStore;
import lucy.downloader.data.task.TaskStoreFactory;
import lucy.downloader.dialog.DialogSubscriptionAccessor;
import lucy.downloader.dialog.DownloadActionDialogs;
import lucy.downloader.dialog.ImageDownloadDialog;
import lucy.downloader.download.DownloadCountManager;
import lucy.downloader.download.ListenerBinder;
import lucy.downloader.download.DownloadingFragmentBinder;
import lucy.downloader.download.DownloadingListFragment;
import lucy.downloader.download.DownloadMonitor;
import lucy.downloader.download.DownloadDispatcher;
import lucy.downloader.download.DownloadDependencies;
import lucy.downloader.download.DownloadDependenciesFactory;
import lucy.downloader.download.DownloadStartListener;
import lucy.downloader.download.DownloadStarterSetters;
import lucy.downloader.download.ManagerPrefsSetter;
import lucy.downloader.download.TaskPrefsSetter;
import lucy.downloader.download.handler.DownloadTaskHandler;
import lucy.downloader.download.handler.TaskHandlerFactory;
import lucy.downloader.export.link.DownloadsPageBuilder;
import lucy.downloader.export.loader.PageLoader;
import lucy.downloader.page.PageDownloader;
import lucy.downloader.export.pipeline.ExportSource;
import lucy.downloader.favicon.FaviconLoader;
import lucy.downloader.favicon.FaviconLoader_Factory;
import lucy.downloader.log.Logger;
import lucy.downloader.search.request.HttpApi;
import lucy.downloader.preferences.AppPreferences;
import lucy.downloader.preferences.AppPreferencesFactory;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.preferences.SettingsPreferencesFactory;
import lucy.downloader.policy.RegistryProvider;
import lucy.downloader.policy.UrlBehaviorRegistry;
import lucy.downloader.search.SearchEngineFactory;
import lucy.downloader.config.ScreenLayoutCheckerFactory;
import lucy.downloader.settings.activity.LocationSelectionActivity;
import lucy.downloader.settings.activity.LocationSelectionBinder;
import lucy.downloader.settings.activity.StorageSettingActivity;
import lucy.downloader.settings.activity.StorageSettingBinder;
import lucy.downloader.utils.UrlHelper;
import lucy.downloader.utils.UrlHelperFactory;
import lucy.downloader.utils.UrlHelperInjector;
import lucy.downloader.view.ActionController;
import lucy.downloader.view.BookmarkPresenter;
import lucy.downloader.view.BrowserView;
import lucy.downloader.view.BrowserViewInjector;
import lucy.downloader.view.DownloadView;
import lucy.downloader.view.DownloadViewInjector;
import lucy.downloader.view.FBWebClient;
import lucy.downloader.view.FBWebClientInjector;
import lucy.downloader.view.ListPresenter;
import lucy.downloader.view.ProgressPresenter;
import lucy.downloader.view.ViewPresenter;
import lucy.downloader.view.modal.ModalPresenter;
import lucy.downloader.view.modal.ModalPresenterFactory;

/**
 * Every field is assigned exactly once, in initialize, and is only read after that by the inject,
 * create and getter methods.
 */
public final class ComponentFactory implements AppComponent {

	/**
	 * Each field typed Provider is DoubleCheck-wrapped, so it yields one lazily created instance
	 * for the life of this component. The six plain factory fields are read only inside
	 * initialize, where they feed those providers.
	 */
	private Provider<ModalPresenter> modalPresenter;
	private Provider<AdBlocker> adBlocker;
	private Provider<NoOpAdBlocker> noOpAdBlocker;
	/**
	 * Kept so the create and inject helpers can call the static provideNonNull methods with the
	 * module directly; those calls go through no provider and are not memoized in this class.
	 */
	private AppModule appModule;
	private PreferencesFactory preferencesFactory;
	private ContextFactory contextFactory;
	private ScreenLayoutCheckerFactory screenLayoutCheckerFactory;
	private Provider<AppSettings> appSettings;
	private Provider<Scheduler> mainScheduler;
	private Provider<Scheduler> computationScheduler;
	private Provider<Scheduler> singleScheduler;
	private ApplicationFactory applicationFactory;
	private Provider<HistoryRepository> historyRepository;
	private Provider<OkHttpClient> okHttpClient;
	private Provider<okhttp3.Cache> httpCache;
	private Provider<HttpApi> httpApi;
	private Provider<Logger> logger;
	private Provider<Scheduler> ioScheduler;
	private Provider<BookmarkRepository> bookmarkRepository;
	private Provider<FaviconLoader> faviconLoader;
	private Provider<TaskStore> taskStore;
	private DefaultPreferencesFactory defaultPreferencesFactory;
	private Provider<AppPreferences> appPreferences;
	private Provider<UrlHelper> urlHelper;
	private Provider<DownloadTaskHandler> taskHandler;
	private Provider<UrlBehaviorRegistry> urlBehaviorRegistry;
	private Provider<AllowListStore> allowListStore;
	private Provider<AllowListRepositoryImpl> allowListRepository;
	private DownloadManagerFactory downloadManagerFactory;
	private Provider<DownloadDependencies> downloadDependencies;



	/**
	 * Package-private; AppComponentBuilder.build calls it only after checking appModule, so
	 * initialize can read builder.appModule without its own null check.
	 */
	ComponentFactory(AppComponentBuilder appComponentBuilder) {
		initialize(appComponentBuilder);
	}



	/**
	 * Order matters: each provider must be assigned before any later factory that takes it as an
	 * argument, because the factory captures the field value at that point. For example,
	 * httpCache is set before httpApi, and taskStore, downloadManagerFactory and the three
	 * schedulers are set before downloadDependencies.
	 */
	private void initialize(final AppComponentBuilder builder) {
		// preferencesFactory and contextFactory feed the settings provider a few lines down, which
		// is why they must be created first.
		this.preferencesFactory = PreferencesFactory.create(builder.appModule);
		//Create Context Factory
		this.contextFactory = ContextFactory.create(builder.appModule);
		this.screenLayoutCheckerFactory = ScreenLayoutCheckerFactory.create(this.contextFactory);
		// appSettings is read by most inject methods and by several create methods, and it can
		// only be built once preferencesFactory and screenLayoutCheckerFactory exist.
		this.appSettings = DoubleCheck.provider(SettingsPreferencesFactory.create(this.preferencesFactory, this.screenLayoutCheckerFactory));
		this.mainScheduler = DoubleCheck.provider(MainSchedulerFactory.create(builder.appModule));
		this.computationScheduler = DoubleCheck.provider(ComputationSchedulerFactory.create(builder.appModule));
		this.singleScheduler = DoubleCheck.provider(SingleSchedulerFactory.create(builder.appModule));
		this.applicationFactory = ApplicationFactory.create(builder.appModule);
		this.historyRepository = DoubleCheck.provider(HistoryRepositoryFactory.create(this.applicationFactory));
		this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));
		this.httpCache = DoubleCheck.provider(HttpCacheFactory.create(builder.appModule));
		// Hands httpApi the httpCache provider itself rather than a resolved cache, so every use
		// draws on the same memoized cache; this is why httpCache is assigned first.
		this.httpApi = DoubleCheck.provider(HttpApiFactory.create(builder.appModule, this.httpCache));
		this.appModule = builder.appModule;
		// This logger is produced by LoggerFactory, and the fields that depend on it (faviconLoader,
		// allowListRepository, downloadDependencies, adBlocker) take it from here.
		this.logger = DoubleCheck.provider(LoggerFactory.create(builder.appModule));
		this.ioScheduler = DoubleCheck.provider(IoSchedulerFactory.create(builder.appModule));
		this.bookmarkRepository = DoubleCheck.provider(BookmarkRepositoryFactory.create(this.applicationFactory));
		this.faviconLoader = DoubleCheck.provider(FaviconLoader_Factory.create(this.applicationFactory, this.logger));
		this.taskStore = DoubleCheck.provider(TaskStoreFactory.create(this.applicationFactory));
		this.defaultPreferencesFactory = DefaultPreferencesFactory.create(builder.appModule);
		// Built from defaultPreferencesFactory, a different factory from the preferencesFactory
		// behind appSettings.
		this.appPreferences = DoubleCheck.provider(AppPreferencesFactory.create(this.defaultPreferencesFactory));
		// urlHelper takes both appSettings and appPreferences, so it must follow both.
		// injectUrlHelper sets the same two objects on UrlHelper instances that are created
		// outside this component.
		this.urlHelper = DoubleCheck.provider(UrlHelperFactory.create(this.appSettings, this.appPreferences));
		// TaskHandlerFactory and RegistryProvider take no inputs, so these two providers can
		// appear anywhere in the order.
		this.taskHandler = DoubleCheck.provider(TaskHandlerFactory.create());
		this.urlBehaviorRegistry = DoubleCheck.provider(RegistryProvider.getInstance());
		this.allowListStore = DoubleCheck.provider(AllowListStoreFactory.create(this.applicationFactory));
		// Needs allowListStore from the line above plus mainScheduler and logger; each FBWebClient
		// later receives this one repository as its allow list.
		this.allowListRepository = DoubleCheck.provider(AllowListRepositoryFactory.newInstance(this.allowListStore, this.mainScheduler, this.logger));
		this.downloadManagerFactory = DownloadManagerFactory.create(builder.appModule);
		// downloadDependencies needs six providers that are all assigned earlier in this method.
		// Moving this line up would pass nulls into the factory.
		this.downloadDependencies = DoubleCheck.provider(DownloadDependenciesFactory.create(this.taskStore, this.downloadManagerFactory, this.ioScheduler, this.computationScheduler, this.mainScheduler, this.logger));
		// Nothing else in this method takes these three as input, so they can come last; adBlocker
		// still needs applicationFactory, ioScheduler and logger from earlier lines.
		this.modalPresenter = DoubleCheck.provider(ModalPresenterFactory.create());
		this.adBlocker = DoubleCheck.provider(AdBlockerFactory.create(this.applicationFactory, this.ioScheduler, this.logger));
		this.noOpAdBlocker = DoubleCheck.provider(NoOpAdBlockerFactory.create());
	}



	/**
	 * The first get on a provider creates that object, and injections of other targets reuse it.
	 * For example, injecting BrowserApp first builds the logger and appSettings, and a later
	 * injectUpdateDialog receives the same appSettings instance.
	 */
	private BrowserApp injectBrowserApp(BrowserApp instance) {
		BrowserAppBridge.bindLogger(instance, this.logger.get());
		BrowserAppBridge.bindPreferences(instance, this.appSettings.get());
		return instance;
	}



	private UpdateDialog injectUpdateDialog(UpdateDialog instance) {
		UpdateDialogInjector.setReminder(instance, this.appSettings.get());
		return instance;
	}



	private BillingManager injectBillingManager(BillingManager instance) {
		BillingManagerAccessor.setSettings(instance, this.appSettings.get());
		return instance;
	}



	private FacebookActivity injectFacebookActivity(FacebookActivity instance) {
		FacebookActivityFieldSetter.setScheduler(instance, this.singleScheduler.get());
		FacebookActivityFieldSetter.setHistoryRepository(instance, this.historyRepository.get());
		// createNavigator builds a new SearchEngineFactory on each call. One injection therefore
		// creates four: this one, one made directly by createBrowserController, one inside that
		// controller's ActionController (through its PageDownloader), and one inside the separate
		// ActionController given to setView.
		FacebookActivityFieldSetter.setNavigator(instance, createNavigator());
		// The activity's size lookups subscribe on the IO scheduler and report on the main thread.
		FacebookActivityFieldSetter.setSubscriber(instance, this.ioScheduler.get());
		FacebookActivityFieldSetter.setObserver(instance, this.mainScheduler.get());
		// createBrowserController and createActionController each build a whole new presenter
		// tree, so the ActionController inside the BrowserController is a different object from
		// the one passed to setView.
		FacebookActivityFieldSetter.setBrowser(instance, createBrowserController());
		// This ExportSource is separate from those built inside the BookmarkPresenters below; all
		// of them share the memoized bookmarkRepository, faviconLoader and schedulers.
		FacebookActivityFieldSetter.setExportSource(instance, createExportSource());
		FacebookActivityFieldSetter.setPageLoader(instance, createPageLoader());
		FacebookActivityFieldSetter.setView(instance, createActionController());
		// The handler comes from a static call on appModule at each injection, not from a memoized
		// provider.
		FacebookActivityFieldSetter.setHandler(instance, HandlerFactory.provideNonNullHandler(this.appModule));
		FacebookActivityFieldSetter.setUrlHelper(instance, this.urlHelper.get());
		FacebookActivityFieldSetter.setLogger(instance, this.logger.get());
		return instance;
	}



	private FilesActivity injectFilesActivity(FilesActivity instance) {
		FilesActivityInjector.setPrefs(instance, this.appSettings.get());
		// The network scheduler is the single one and the main scheduler the computation one.
		FilesActivityInjector.setNetworkScheduler(instance, this.singleScheduler.get());
		FilesActivityInjector.setMainScheduler(instance, this.computationScheduler.get());
		return instance;
	}



	/**
	 * The dialog subscribes on the single scheduler and observes on the main scheduler.
	 */
	private ImageDownloadDialog injectImageDownloadDialog(ImageDownloadDialog instance) {
		DialogSubscriptionAccessor.setSubscribeScheduler(instance, this.singleScheduler.get());
		DialogSubscriptionAccessor.setObserveScheduler(instance, this.mainScheduler.get());
		return instance;
	}



	private DownloadingListFragment injectDownloadingListFragment(DownloadingListFragment instance) {
		DownloadingFragmentBinder.setSettings(instance, this.appSettings.get());
		return instance;
	}



	/**
	 * These download helpers each receive only the shared appSettings.
	 */
	private DownloadMonitor injectDownloadMonitor(DownloadMonitor instance) {
		TaskPrefsSetter.setTaskPrefs(instance, this.appSettings.get());
		return instance;
	}



	private DownloadDispatcher injectDownloadDispatcher(DownloadDispatcher instance) {
		ManagerPrefsSetter.setManagerPrefs(instance, this.appSettings.get());
		return instance;
	}



	private DownloadCountManager injectDownloadCountManager(DownloadCountManager instance) {
		ListenerBinder.bindListener(instance, this.appSettings.get());
		return instance;
	}



	private DownloadStartListener injectDownloadStartListener(DownloadStartListener instance) {
		DownloadStarterSetters.setSettings(instance, this.appSettings.get());
		// If no earlier call has built DownloadDependencies, this get builds it from taskStore,
		// downloadManagerFactory, three schedulers and logger. setTracker then receives the
		// taskStore from that same memoized provider.
		DownloadStarterSetters.setFileHandler(instance, this.downloadDependencies.get());
		DownloadStarterSetters.setTracker(instance, this.taskStore.get());
		DownloadStarterSetters.setLogger(instance, this.logger.get());
		return instance;
	}



	private DownloadBootstrap injectDownloadBootstrap(DownloadBootstrap instance) {
		BootstrapInjector.setSettings(instance, this.appSettings.get());
		return instance;
	}



	private HandlerTask injectHandlerTask(HandlerTask instance) {
		HandlerInjector.setRepository(instance, this.historyRepository.get());
		// Receives the shared history repository together with the main scheduler.
		HandlerInjector.setScheduler(instance, this.mainScheduler.get());
		return instance;
	}



	private NavigationManager injectNavigationManager(NavigationManager instance) {
		NavigationInjector.setSettings(instance, this.appSettings.get());
		return instance;
	}



	private DownloadLinkFragment injectDownloadLinkFragment(DownloadLinkFragment instance) {
		DownloadLinkInjector.setSettings(instance, this.appSettings.get());
		// The clipboard manager is fetched from appModule on each injection rather than cached in
		// this class.
		DownloadLinkInjector.setClipboardManager(instance, ClipboardManagerFactory.provideNonNullClipboardManager(this.appModule));
		return instance;
	}



	private Analytics injectAnalytics(Analytics instance) {
		AnalyticsInjector.setPreferences(instance, this.appSettings.get());
		return instance;
	}



	private LocationSelectionActivity injectLocationSelectionActivity(LocationSelectionActivity instance) {
		LocationSelectionBinder.setLocationStore(instance, this.appSettings.get());
		return instance;
	}



	private StorageSettingActivity injectStorageSettingActivity(StorageSettingActivity instance) {
		StorageSettingBinder.setLocationStore(instance, this.appSettings.get());
		return instance;
	}



	/**
	 * Applies to a UrlHelper passed in from outside; the instance held by the urlHelper provider
	 * is built separately by UrlHelperFactory.
	 */
	private UrlHelper injectUrlHelper(UrlHelper instance) {
		UrlHelperInjector.setSettings(instance, this.appSettings.get());
		UrlHelperInjector.setPreferences(instance, this.appPreferences.get());
		return instance;
	}



	private FBWebClient injectFBWebClient(FBWebClient instance) {
		FBWebClientInjector.setUrlHelper(instance, this.urlHelper.get());
		FBWebClientInjector.setSettings(instance, this.appSettings.get());
		// The registry provider wraps RegistryProvider.getInstance(), so every FBWebClient gets
		// the same registry object from this component.
		FBWebClientInjector.setBehaviorRegistry(instance, this.urlBehaviorRegistry.get());
		FBWebClientInjector.setAllowList(instance, this.allowListRepository.get());
		FBWebClientInjector.setLogger(instance, this.logger.get());
		// The client gets the single scheduler as its scheduler and the computation scheduler as
		// its observer, while BrowserView gets main and computation for the same two roles.
		FBWebClientInjector.setScheduler(instance, this.singleScheduler.get());
		FBWebClientInjector.setObserver(instance, this.computationScheduler.get());
		return instance;
	}



	private DownloadView injectDownloadView(DownloadView instance) {
		// This is the same faviconLoader instance that every ExportSource receives.
		DownloadViewInjector.setFaviconLoader(instance, this.faviconLoader.get());
		DownloadViewInjector.setSettings(instance, this.appSettings.get());
		DownloadViewInjector.setModalPresenter(instance, this.modalPresenter.get());
		DownloadViewInjector.setIoScheduler(instance, this.ioScheduler.get());
		return instance;
	}



	/**
	 * Called by inject(BrowserView). Each call builds new DownloadActionDialogs and
	 * ConnectivityChecker objects, while the settings, urlHelper and schedulers are shared.
	 */
	private BrowserView injectDownloadItem(BrowserView instance) {
		BrowserViewInjector.setSettings(instance, this.appSettings.get());
		BrowserViewInjector.setDownloadActionDialogs(instance, createDownloadActionDialogs());
		BrowserViewInjector.setUrlHelper(instance, this.urlHelper.get());
		BrowserViewInjector.setScheduler(instance, this.mainScheduler.get());
		BrowserViewInjector.setObserver(instance, this.computationScheduler.get());
		BrowserViewInjector.setConnectivityChecker(instance, createConnectivityChecker());
		return instance;
	}



	/**
	 * Entry point for creating the component: callers must pass an AppModule to appModule before
	 * build, or build throws IllegalStateException.
	 */
	public static AppComponentBuilder builder() {
		return new AppComponentBuilder();
	}



	/**
	 * A new Navigator is built on each call. Its settings, okHttpClient, httpApi and logger come
	 * from the cached providers.
	 */
	private SearchEngineFactory createNavigator() {
		// The Application comes from a static call on appModule; applicationFactory is used only
		// by the providers wired in initialize.
		return new SearchEngineFactory(this.appSettings.get(), this.okHttpClient.get(), this.httpApi.get(), ApplicationFactory.provideNonNullApplication(this.appModule), this.logger.get());
	}



	private PageDownloader createPageDownloader() {
		// Each PageDownloader gets its own new navigator from createNavigator.
		return new PageDownloader(ApplicationFactory.provideNonNullApplication(this.appModule), createNavigator(), PageSourceFactory.provideNonNullPageSource(this.appModule));
	}



	private ViewPresenter createViewPresenter() {
		// Receives the io and computation schedulers in that order, the same pair passed to
		// BookmarkPresenter, ListPresenter and ProgressPresenter.
		return new ViewPresenter(createPageDownloader(), this.ioScheduler.get(), this.computationScheduler.get());
	}



	private ExportSource createExportSource() {
		// Combines memoized services with per-call static lookups of the Application and the store
		// from appModule.
		return new ExportSource(ApplicationFactory.provideNonNullApplication(this.appModule), this.bookmarkRepository.get(), this.faviconLoader.get(), this.mainScheduler.get(), this.ioScheduler.get(), StoreFactory.provideNonNullStore(this.appModule));
	}



	private BookmarkPresenter createBookmarkPresenter() {
		return new BookmarkPresenter(createExportSource(), this.ioScheduler.get(), this.computationScheduler.get());
	}



	private ActionController createActionController() {
		// Each ActionController builds its own ViewPresenter and BookmarkPresenter, so one call
		// also creates a navigator, a PageDownloader and an ExportSource along the way.
		return new ActionController(this.appSettings.get(), createViewPresenter(), createBookmarkPresenter());
	}



	private PageLoader createPageLoader() {
		// Receives the shared historyRepository, so every PageLoader sees the same repository
		// object; the string provider comes from a static call on appModule.
		return new PageLoader(StringProviderFactory.provideNonNullStringProvider(this.appModule), ApplicationFactory.provideNonNullApplication(this.appModule), this.historyRepository.get());
	}



	private ListPresenter createListPresenter() {
		return new ListPresenter(createPageLoader(), this.ioScheduler.get(), this.computationScheduler.get());
	}



	private DownloadsPageBuilder createDownloadsPageBuilder() {
		// Takes the shared taskStore, the same instance injected into DownloadStartListener and
		// passed to DownloadActionDialogs.
		return new DownloadsPageBuilder(ApplicationFactory.provideNonNullApplication(this.appModule), this.appSettings.get(), this.taskStore.get(), StringProviderFactory.provideNonNullStringProvider(this.appModule));
	}



	private ProgressPresenter createProgressPresenter() {
		return new ProgressPresenter(createDownloadsPageBuilder(), this.ioScheduler.get(), this.computationScheduler.get());
	}



	private BrowserController createBrowserController() {
		// Calls five create methods directly. Traced through them, one call builds two navigators,
		// one PageDownloader, two ExportSources (one through the ActionController's
		// BookmarkPresenter and one through its own), one PageLoader and one DownloadsPageBuilder.
		return new BrowserController(
			ApplicationFactory.provideNonNullApplication(this.appModule), createNavigator(), this.mainScheduler.get(), this.ioScheduler.get(), this.computationScheduler.get(), createActionController(), createBookmarkPresenter(), createListPresenter(), createProgressPresenter(), this.logger.get());
	}



	private DownloadActionDialogs createDownloadActionDialogs() {
		// Shares taskStore and taskHandler with the rest of the component; taskHandler here is the
		// instance built by TaskHandlerFactory, not any object passed to
		// inject(DownloadTaskHandler).
		return new DownloadActionDialogs(this.taskStore.get(), this.taskHandler.get(), ClipboardManagerFactory.provideNonNullClipboardManager(this.appModule), this.computationScheduler.get(), this.mainScheduler.get());
	}



	private ConnectivityChecker createConnectivityChecker() {
		// Built new for each BrowserView injection from two static lookups on appModule.
		return new ConnectivityChecker(ConnectivityManagerFactory.provideNonNullConnectivityManager(this.appModule), ApplicationFactory.provideNonNullApplication(this.appModule));
	}



	/**
	 * Returns the same AdBlocker on every call, because the provider is wrapped in
	 * DoubleCheck.
	 */
	@Override
	public AdBlocker getAdBlocker() {
		return this.adBlocker.get();
	}



	/**
	 * Each public inject method forwards to its private helper and ignores the returned instance,
	 * because the helper sets fields on the object passed in.
	 */
	@Override
	public void inject(BrowserApp application) {
		injectBrowserApp(application);
	}



	@Override
	public void inject(UpdateDialog target) {
		injectUpdateDialog(target);
	}



	@Override
	public void inject(BillingManager billingManager) {
		injectBillingManager(billingManager);
	}



	@Override
	public void inject(FacebookActivity target) {
		injectFacebookActivity(target);
	}



	@Override
	public void inject(FilesActivity target) {
		injectFilesActivity(target);
	}



	@Override
	public void inject(ImageDownloadDialog target) {
		injectImageDownloadDialog(target);
	}



	@Override
	public void inject(DownloadingListFragment target) {
		injectDownloadingListFragment(target);
	}



	@Override
	public void inject(DownloadMonitor instance) {
		injectDownloadMonitor(instance);
	}



	@Override
	public void inject(DownloadDispatcher instance) {
		injectDownloadDispatcher(instance);
	}



	/**
	 * Does nothing with the handler passed in; this component sets no field on it.
	 */
	@Override
	public void inject(DownloadTaskHandler instance) {
	}



	@Override
	public void inject(DownloadCountManager instance) {
		injectDownloadCountManager(instance);
	}



	@Override
	public void inject(DownloadStartListener instance) {
		injectDownloadStartListener(instance);
	}



	@Override
	public void inject(DownloadBootstrap instance) {
		injectDownloadBootstrap(instance);
	}



	@Override
	public void inject(HandlerTask instance) {
		injectHandlerTask(instance);
	}



	@Override
	public void inject(NavigationManager instance) {
		injectNavigationManager(instance);
	}



	@Override
	public void inject(DownloadLinkFragment instance) {
		injectDownloadLinkFragment(instance);
	}



	@Override
	public void inject(Analytics instance) {
		injectAnalytics(instance);
	}



	@Override
	public void inject(LocationSelectionActivity instance) {
		injectLocationSelectionActivity(instance);
	}



	@Override
	public void inject(StorageSettingActivity instance) {
		injectStorageSettingActivity(instance);
	}



	@Override
	public void inject(UrlHelper instance) {
		injectUrlHelper(instance);
	}



	@Override
	public void inject(FBWebClient instance) {
		injectFBWebClient(instance);
	}



	@Override
	public void inject(DownloadView instance) {
		injectDownloadView(instance);
	}



	@Override
	public void inject(BrowserView instance) {
		// BrowserView targets go through injectDownloadItem.
		injectDownloadItem(instance);
	}



	/**
	 * Returns the same NoOpAdBlocker on every call, through its DoubleCheck provider.
	 */
	@Override
	public NoOpAdBlocker getNoOpAdBlocker() {
		return this.noOpAdBlocker.get();
	}
}

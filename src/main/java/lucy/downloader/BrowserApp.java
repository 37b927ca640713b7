/*
 * Application class that sets process-wide state before any activity runs. attachBaseContext
 * applies the chosen language; onCreate stores the static instance, builds and injects the
 * dependency component, starts the clipboard task, remote config and ads, sets up messaging and
 * downloads, records the install time once and preloads ad slots. Static getters expose the
 * instance, component, locale and debug flag, and Companion forwards to them.
 */
package lucy.downloader;

import android.app.Application;
import android.content.Context;

import com.akjfeyddwq.adx.service.AdsExchange;
import com.google.firebase.FirebaseApp;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lucy.ad.AdNetworkConfigBuilder;
import lucy.ad.network.AdLoader;
import lucy.ad.network.AdProvider;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.config.BuildInfo;
import lucy.downloader.config.BuildType;
import lucy.downloader.di.AppComponent;
import lucy.downloader.di.AppModule;
import lucy.downloader.di.ComponentFactory;
import lucy.downloader.download.DownloadConstants;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.LocaleUtils2;
import lucy.downloader.utils.RemoteConfig;
import lucy.downloader.bootstrap.DownloadBootstrap;
import lucy.downloader.view.MessageBus;

/**
 * Main Application of the App
 */
public final class BrowserApp extends Application {


    /**
     * Built in onCreate; getters called before that return null.
     */
    private static AppComponent appComponent;

    private static BrowserApp instance;

    private Scheduler scheduler;

    private Logger logger;

    private AppSettings preferences;


    /**
     * Written only through setDebugEnabled and read only through isDebugEnabled.
     */
    private static boolean debugEnabled;

    /**
     * The system locale, read in attachBaseContext before any language override is applied.
     */
    private static Locale appLocale;

    public static final Companion Companion = new Companion(null);

    private void initCrashReport(Context base) {
        CrashReport.initCrashReport(base, "YOUR_BUGLY_APP_ID", false, new CrashReport.UserStrategy(base));
    }

    private void startBackgroundThread() {
        // StartClipboardServiceTask runs on its own new thread so onCreate does not wait for it.
        new Thread(new StartClipboardServiceTask(this)).start();
    }

    private void initAds() {
        AdNetworkConfigBuilder adConfig = new AdNetworkConfigBuilder();
        adConfig.setMopubAdUnitId("YOUR_AD_APP_KEY").setAdmobAppId("YOUR_ADMOB_APP_ID");
        AdProvider adProvider = new BrowserAdProvider(this);
        // initAds runs inside the try in onCreate, so an exception here is printed and startup
        // continues.
        AdLoader.init(adProvider, (Context) this, adConfig.build());
    }

    private void initComponents() {

        // Only touches the Analytics singleton; reached through initComponentsFrom, not from
        // onCreate.
        Analytics.getInstance();
    }


    // Clears the new-user flag once a day has passed since install.
    private void refreshDailyState() {
        // Returns at once when the user is already marked not new.
        if((preferences != null && !preferences.isNewUser())){
            return;
        }
        long lastResetTime = System.currentTimeMillis() - preferences.getInstallTime();
        // Example: installed 30 hours ago gives 30 h, at least 24 h, so the flag is cleared; after
        // 10 hours nothing changes.
        if (lastResetTime >= TimeUnit.DAYS.toMillis(1L)) {
            AppSettings settings = preferences;
            if (settings != null) {
                settings.setNewUser(false);
            }
        }
    }


    private BuildType getBuildType() {

        return BuildType.RELEASE;
    }

    private void preloadAdSlots() {
        if(preferences != null){
            // Inside this branch preferences is non-null, so the value is just isAdsEnabled().
            boolean adsEnabled = preferences != null ? preferences.isAdsEnabled() : null == null;
            if(adsEnabled){
                AdLoader slot = AdLoader.forSlot("slot_home_native", (Context) this);
                slot.load((Context) this);
                AdLoader downloadSlot = AdLoader.forSlot("slot_downloads_native", (Context) this);
                downloadSlot.load((Context) this);
                AdLoader interstitialSlot = AdLoader.forSlot("slot_muti_insterstitial", (Context) this);
                interstitialSlot.load((Context) this);
            }
        }
        // The three slots are enabled in every case, also when loading was skipped.
        AdLoader slot = AdLoader.forSlot("slot_home_native", (Context) this);
        slot.setEnabled(true);
        AdLoader downloadSlot = AdLoader.forSlot("slot_downloads_native", (Context) this);
        downloadSlot.setEnabled(true);
        AdLoader interstitialSlot = AdLoader.forSlot("slot_muti_insterstitial", (Context) this);
        interstitialSlot.setEnabled(true);
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) new AppLifecycleCallbacks());
    }


    public final void setLogger(Logger logger) {
        this.logger = logger;
    }

    public final void setPreferences(AppSettings settings) {
        preferences = settings;
    }

    public final AppSettings getPreferences() {
        return preferences;
    }

    @Override
    protected void attachBaseContext(Context base) {
        appLocale = LocaleUtils2.getSystemLocale(base);
        LocaleUtils2 localeUtils = LocaleUtils2.getInstance(base);
        Intrinsics.checkExpressionValueIsNotNull(localeUtils, "Utils.getInstance(base)");

        // Index 0 keeps the system locale; any other index picks that entry of the
        // supported-locale list, for example index 2 gives its third entry.
        Locale targetLocale = localeUtils.getLanguageIndex() == 0 ? appLocale : DownloadConstants.supportedLocales.get(LocaleUtils2.getInstance(base).getLanguageIndex());
        // Passing the wrapped context to super makes this application's resources resolve in the
        // target locale.
        super.attachBaseContext(LocaleUtils2.wrapContext(base, targetLocale));
    }


    public final boolean isPremium() {
        // Example: preferences present with ads disabled gives true; ads enabled gives
        // isAdsRemoved(); no preferences gives false.
        if (preferences == null || preferences.isAdsEnabled()) {
            AppSettings settings = preferences;
            return settings != null && settings.isAdsRemoved();
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code reached from the steps below can call getInstance.
        instance = this;
        BrowserApp instance;
        instance = BrowserApp.instance;
        if (instance == null) {
            Intrinsics.throwNpe();
        }

        FirebaseApp.initializeApp((Context) instance);
        Scheduler singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

        this.scheduler = singleThreadScheduler;
        // The component gets this app and release build info; injection happens before the
        // preference reads later in this method.
        appComponent = ComponentFactory.builder().appModule(new AppModule(this, new BuildInfo(getBuildType()))).build();
        if (appComponent != null) {
            appComponent.inject(this);
        }
        // A failure here is logged, and any step after the failing one is skipped.
        try{
            startBackgroundThread();
            RemoteConfig.init();
            initAds();
        } catch (Exception e){
            e.printStackTrace();

        }
        // Installed globally, so RxJava errors that reach no subscriber go to IgnoreErrorConsumer
        // instead of the default handler.
        RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer.instance);
        MessageBus.getInstance().init((Context)this);
        DownloadBootstrap.getInstance().start((Context) this);
        lucy.downloader.download.DownloadMonitor.getInstance().init(this);

        AppSettings settings = this.preferences;
        // The saved flag makes this run once: the first launch stores the current time, later
        // launches keep it, and refreshDailyState measures from it.
        if(settings != null && !settings.isInstallTimeSaved()){
            settings = this.preferences;
            if(settings != null){
                settings.setInstallTime(System.currentTimeMillis());
            }
            settings = this.preferences;
            if(settings != null){
                settings.setInstallTimeSaved(true);
            }
        }

        // Runs after the install time is stored, since it reads it.
        this.refreshDailyState();
        this.preloadAdSlots();
        this.registerLifecycleCallbacks();
        AdsExchange.init((Application)this, "YOUR_ADSEXCHANGE_APP_KEY");
    }

    public static final AppComponent getAppComponent() {
        return appComponent;

    }

    public static final BrowserApp getInstance() {
        return instance;
    }

    public static final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static final Locale getAppLocale() {
        return appLocale;
    }

    public static final void initComponentsFrom(BrowserApp app) {
        app.initComponents();
    }

    /**
     * Lets callers outside the class run the private initCrashReport; onCreate does not call it.
     */
    public static final void initCrashReportFrom(BrowserApp app, Context context) {
        app.initCrashReport(context);
    }

    /** True while none of the app's activities is started. */
    public static boolean isInBackground() {
        return AppLifecycleCallbacks.isInBackground();
    }

    /**
     * Returns the same component as getAppComponent and getComponent.
     */
    public static final AppComponent getActivityComponent() {
        return appComponent;
    }

    public static final AppComponent getComponent() {
        return appComponent;
    }

    public static final BrowserApp getApplication() {
        return instance;
    }


}

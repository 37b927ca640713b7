package lucy.ad.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lucy.ad.AdNetworkConfig;
import lucy.ad.AdSource;
import lucy.ad.Logger;

/**
 * One loader per ad slot. The slot's sources come from the app's {@link AdProvider}, filtered by
 * the networks the {@link AdNetworkConfig} enables; loaded ads are cached per source key until
 * shown or older than the source's cache time. Nothing here throws to the caller.
 */
public class AdLoader {
    /**
     * createAd builds only fb, fb_native_banner, fb_interstitial, adm, adm_reward and mp; other
     * names here give no ad.
     */
    public static final Collection<String> defaultNetworks = Collections.unmodifiableList(Arrays.asList(
            "fb", "fb_native_banner", "fb_interstitial",
            "adm", "ab_banner", "ab_interstitial", "adm_reward",
            "mp", "mp_interstitial"));

    /**
     * Guarded by synchronized(loaders); provider and config are written under the same lock.
     */
    private static final Map<String, AdLoader> loaders = new HashMap<>();
    private static AdProvider provider;
    private static AdNetworkConfig config;
    private static Context appContext;

    final String name;
    final String tag;
    final List<AdSource> sources;
    /**
     * Keyed by source key. getAd walks sources in their order, not this map's order.
     */
    final Map<String, Ad> ads = new LinkedHashMap<>();
    Context context;
    AdEventListener listener;
    /**
     * Whether the current listener has been answered. Reset by every load that passes a listener.
     */
    boolean returned;

    private boolean enabled = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CacheReturnTask cacheReturnTask;
    /** Next source index to start in the current round, and the sources still running. */
    private int nextIndex;
    /**
     * Used only on the main thread; load moves itself there before touching these.
     */
    private final Set<Integer> running = new HashSet<>();

    private AdLoader(String slot, Context context, List<AdSource> sources) {
        this.name = slot;
        this.tag = slot;
        this.context = context;
        this.sources = sources;
    }

    /**
     * Stores the provider and config and starts the SDKs the config allows.
     */
    public static void init(AdProvider adProvider, Context context, AdNetworkConfig networkConfig) {
        synchronized (loaders) {
            // The slots' sources come from the provider and config, so slots start over with them.
            loaders.clear();
            provider = adProvider;
            config = networkConfig;
        }
        if (context != null) {
            // Kept from an earlier init when this context is null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (networkConfig == null || appContext == null) {
            return;
        }
        // Each SDK starts in its own try, so one failing does not stop the others.
        try {
            if (networkConfig.isFacebookAvailable()) {
                AudienceNetworkAds.initialize(appContext);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        try {
            if (networkConfig.isAdmobAvailable()) {
                MobileAds.initialize(appContext, networkConfig.admobAppId);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        try {
            if (networkConfig.isMopubAvailable()) {
                MoPub.initializeSdk(appContext, new SdkConfiguration.Builder(networkConfig.mopubAdUnitId).build(),
                        new MopubInitListener());
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static AdLoader forSlot(String slot, Context context) {
        synchronized (loaders) {
            AdLoader loader = loaders.get(slot);
            if (loader == null) {
                // A slot's sources are read once, when its loader is made.
                loader = new AdLoader(slot, appContextOf(context), sourcesFor(slot));
                loaders.put(slot, loader);
            } else if (loader.context == null) {
                // An existing loader keeps its context; it is only filled in when missing.
                loader.context = appContextOf(context);
            }
            return loader;
        }
    }

    public static AdLoader get(String slot, Context context) {
        return forSlot(slot, context);
    }

    private static Context appContextOf(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        // Falls back to init's context, which may also be null.
        return context != null ? context : appContext;
    }

    /** The provider's sources for the slot that name a source and key and whose network is enabled. */
    private static List<AdSource> sourcesFor(String slot) {
        List<AdSource> result = new ArrayList<>();
        if (provider == null || config == null || config.enabledNetworks == null) {
            return result;
        }
        try {
            List<AdSource> list = provider.getAds(slot);
            if (list != null) {
                for (AdSource source : list) {
                    // Sources without a network name or key, or whose network is disabled, are
                    // left out.
                    if (source != null && !TextUtils.isEmpty(source.source) && !TextUtils.isEmpty(source.key)
                            && config.isNetworkEnabled(source.source)) {
                        result.add(source);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Preload: fills the cache, nobody is told. */
    public void load(Context context) {
        load(context, 1, 0L, null);
    }

    /**
     * Starts {@code parallel} sources at once (the next one starts as each finishes); after
     * {@code protectTime} ms a valid cached ad is returned through {@code onLoaded(null)}.
     */
    public void load(Context context, int parallel, long protectTime, AdEventListener listener) {
        // Checked before the thread hop, so these errors reach the listener on the caller's
        // thread.
        if (!enabled || sources.isEmpty()) {
            notifyError(listener, enabled ? "no ad source" : "disabled");
            return;
        }
        // The rest runs on the main thread, which running and cacheReturnTask rely on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    load(context, parallel, protectTime, listener);
                }
            });
            return;
        }
        Context ctx = context != null ? context : this.context;
        if (ctx == null) {
            notifyError(listener, "no context");
            return;
        }
        if (listener != null) {
            // Only the latest listener is answered; the timer restarts from this call, not from
            // the round's start.
            this.listener = listener;
            this.returned = false;
            if (cacheReturnTask != null) {
                handler.removeCallbacks(cacheReturnTask);
            }
            cacheReturnTask = new CacheReturnTask(this);
            handler.postDelayed(cacheReturnTask, protectTime);
        }
        if (!running.isEmpty()) {
            // A round is already running; its result reaches the listener set above.
            return;
        }
        nextIndex = 0;
        // A parallel below 1 still starts one source. With parallel 3 and 5 sources, three
        // eligible sources start, and each one finishing starts the next.
        for (int i = 0; i < Math.max(1, parallel); i++) {
            if (!startNext(ctx)) {
                break;
            }
        }
        // Nothing could start (all cached, unavailable or not buildable), so the answer comes from
        // the cache at once.
        if (running.isEmpty()) {
            finishRound();
        }
    }

    /** Starts the next source that has no valid cached ad and whose network the provider allows. */
    private boolean startNext(Context ctx) {
        while (nextIndex < sources.size()) {
            // Advanced before the checks, so a skipped source is not retried in this round.
            int index = nextIndex++;
            AdSource source = sources.get(index);
            // A source whose cached ad is still valid is not loaded again.
            if (isValid(ads.get(source.key), source)) {
                continue;
            }
            boolean available;
            try {
                // With no provider every network is allowed; a provider that throws means not
                // allowed.
                available = provider == null || provider.isAvailable(source.source);
            } catch (Throwable e) {
                available = false;
            }
            if (!available) {
                continue;
            }
            Ad ad = createAd(ctx, source);
            if (ad == null) {
                continue;
            }
            // Marked before ad.load, so a result reported during the call still finds it running.
            running.add(index);
            try {
                ad.load(ctx, 1, new SourceLoadListener(this, ctx, index));
            } catch (Throwable e) {
                Logger.error(e);
                running.remove(index);
                continue;
            }
            return true;
        }
        return false;
    }

    private Ad createAd(Context ctx, AdSource source) {
        try {
            switch (source.source) {
                case "fb":
                    return new NativeAdHolder(ctx, source.key, name);
                case "fb_native_banner":
                    return new FbNativeBannerAdapter(ctx, source.key, name);
                case "fb_interstitial":
                    return new InterstitialAdProvider(ctx, source.key, name);
                case "adm":
                    return new AdmobEngine(ctx, source.key, name);
                case "adm_reward":
                    return new RewardedVideoProvider(ctx, source.key, name);
                case "mp":
                    return new MoPubNativeLoader(ctx, source.key, name);
                default:
                    return null;
            }
        } catch (Throwable e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Called by SourceLoadListener when source {@code index} has finished, loaded or failed: hands
     * a loaded ad to the listener once, then goes on with the next source.
     */
    void loadSource(Context ctx, int index) {
        // A source that reports again (a late result after its timeout) only updates the cache.
        boolean finished = running.remove(index);
        // Any valid cached ad answers the listener, not only this source's ad.
        if (listener != null && !returned) {
            Ad ad = getAd();
            if (ad != null) {
                returned = true;
                listener.onLoaded(ad);
            }
        }
        // Only a source still marked running starts the next one, so a late repeat cannot start
        // extra sources.
        if (finished && !startNext(ctx) && running.isEmpty()) {
            finishRound();
        }
    }

    private void finishRound() {
        // The timer is not needed once the round has answered.
        if (cacheReturnTask != null) {
            handler.removeCallbacks(cacheReturnTask);
            cacheReturnTask = null;
        }
        if (listener != null && !returned) {
            // Set first, so a listener that calls back into this loader is not answered twice.
            returned = true;
            Ad ad = getAd();
            if (ad != null) {
                listener.onLoaded(ad);
            } else {
                notifyError(listener, "no fill");
            }
        }
    }

    private void notifyError(AdEventListener listener, String error) {
        Logger.debug(name + " " + error);
        if (listener != null) {
            // Listener exceptions are logged, never thrown to the caller.
            try {
                listener.onError(error);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
    }

    boolean isCacheValid() {
        return getAd() != null;
    }

    private boolean isValid(Ad ad, AdSource source) {
        // A loaded time of 0 means not loaded. cacheTime is in ms: 3600000 keeps an ad for one
        // hour.
        return ad != null && !ad.isShown() && ad.getLoadedTime() > 0
                && System.currentTimeMillis() - ad.getLoadedTime() < source.cacheTime;
    }

    /** The first cached ad, in source order, that is not shown yet and younger than its cache time. */
    public Ad getAd() {
        for (AdSource source : sources) {
            Ad ad = ads.get(source.key);
            if (ad == null) {
                continue;
            }
            if (isValid(ad, source)) {
                return ad;
            }
            // Shown or expired ads are removed, so getAd changes the cache.
            ads.remove(source.key);
        }
        return null;
    }

    public Ad getLoadedAd() {
        return getAd();
    }

    public Ad getCachedAd() {
        return getAd();
    }
}

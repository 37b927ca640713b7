package lucy.analytics;

import android.text.TextUtils;

import lucy.ad.Logger;

/**
 * The ad library's event log. It hands every event to the app's analytics
 * ({@link lucy.downloader.analytics.Analytics}); a failure there never reaches the ad code.
 */
public class Analytics {
    /**
     * Made lazily on first use; setInstance can replace it, and null makes the next getInstance
     * build a new one.
     */
    private static Analytics instance;

    /** AnalyticsHolder creates it with null: there is no other tracker to pass. */
    public Analytics(Object tracker) {
    }

    /**
     * Synchronized so that callers on different threads all get the same instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(null);
        }
        return instance;
    }

    public static synchronized void setInstance(Analytics analytics) {
        instance = analytics;
    }

    public static Analytics getTracker() {
        return getInstance();
    }

    /** An event made of its parts, e.g. {source, key, "FBInterstitial", "LOAD"}. */
    public void track(String[] parts) {
        // Parts are joined with "_": {"fb", "123", "FBNative", "SHOW"} gives
        // "fb_123_FBNative_SHOW".
        send(TextUtils.join("_", parts), null, null);
    }

    public void logEvent(String[] parts) {
        track(parts);
    }

    public void trackEvent(String[] parts) {
        track(parts);
    }

    public void trackEvent(String name, String value) {
        logValue(name, value);
    }

    /** A named value, e.g. a load time in ms. */
    public void logValue(String name, String value) {
        send(name, "value", value);
    }

    /**
     * A null param sends a plain event. Any Throwable from the app's analytics is only logged.
     */
    private void send(String event, String param, String value) {
        try {
            if (param == null) {
                lucy.downloader.analytics.Analytics.getInstance().logEvent(event);
            } else {
                lucy.downloader.analytics.Analytics.getInstance().logEvent(event, param, value);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }
}

/*
 * Wraps one Firebase Analytics client in a lazily created singleton. The first getInstance call
 * injects AppSettings through the app component, gets the Firebase client for the application and
 * sets user properties; later calls reuse that instance. Every logging overload ends in
 * logEvent(String, Bundle), which passes the event to Firebase.
 */
package lucy.downloader.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import lucy.downloader.BrowserApp;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.CountryUtils;
import lucy.downloader.utils.LocaleUtils2;

public class Analytics {

    private static FirebaseAnalytics firebaseAnalytics;
    private static volatile Analytics instance;
    /**
     * Filled by the component's inject call in the constructor and read by logNewUserEvent.
     */
    @Inject
    AppSettings preferences;

    private Analytics() {
        BrowserApp.getComponent().inject(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(BrowserApp.getApplication());
        fireBaseVariantUpdate();
    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }

        return instance;
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEvent(String event, Bundle bundle) {
        // Firebase gets an empty Bundle, never null, so logEvent(event) sends an event with no
        // parameters.
        if (bundle == null) {
            bundle = new Bundle();
        }

        firebaseAnalytics.logEvent(event, bundle);
    }

    public void logEventWithBundle(String event, Bundle bundle) {
        logEvent(event, bundle);
    }

    public void logEventWithParam(String event, String param, String value) {
        logEvent(event, param, value);
    }

    public void logEvent(String event, String param, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        logEvent(event, bundle);
    }

    private void fireBaseVariantUpdate() {
        // The country code is turned into text with String.valueOf; if getMcc returns 310, the
        // property value is "310".
        firebaseAnalytics.setUserProperty("countrymcc", String.valueOf(CountryUtils.getMcc(BrowserApp.getApplication())));
        String channel = LocaleUtils2.getChannel(BrowserApp.getApplication());
        // The check is case-sensitive: only a channel containing an uppercase P sets the channel
        // property, and any other channel leaves it unset.
        if (channel.contains("P")) {
            firebaseAnalytics.setUserProperty("channel", "palmstore");
        }

    }

    public void logNewUserEvent(String event) {
        logEvent(event);
        // A new user produces two events: for example, "download" is logged both as "download" and
        // as "newuser_download".
        if (this.preferences.isNewUser()) {
            logEvent("newuser_" + event);
        }

    }

}

/*
 * Forwards to BrowserApp's static state so holders of BrowserApp.Companion reach the application,
 * component, locale and debug flag. The public constructor takes a marker argument and delegates
 * to the private one; BrowserApp creates its single instance with null.
 */
package lucy.downloader;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Locale;

import lucy.downloader.di.AppComponent;

public final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
        this();
    }


        public final AppComponent getAppComponent() {
            return BrowserApp.getAppComponent();
        }

        public final void setDebugEnabled(boolean enabled) {
            BrowserApp.setDebugEnabled(enabled);
        }

        /**
         * getApplication and getInstance both return the same static instance, null until
         * BrowserApp.onCreate runs.
         */
        public final BrowserApp getApplication() {
            return BrowserApp.getInstance();
        }

        /** The name the settings and rate-dialog code use for getApplication(). */
        public final BrowserApp getInstance() {
            return BrowserApp.getInstance();
        }

        public final boolean isDebugEnabled() {
            return BrowserApp.isDebugEnabled();
        }

        public final Locale getAppLocale() {
            return BrowserApp.getAppLocale();
        }
    }

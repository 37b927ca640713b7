/*
 * Stateless holder that NewSettingsFragment's static initializer creates once; the marker
 * constructor delegates to the private one.
 */
package lucy.downloader.settings.fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}

/*
 * An empty class with no fields; the public constructor ignores its marker argument and delegates
 * to the private one.
 */
package lucy.downloader.adblock2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AllowListCompanion {
    private AllowListCompanion() {
    }

    public AllowListCompanion(DefaultConstructorMarker marker) {
        this();
    }
}

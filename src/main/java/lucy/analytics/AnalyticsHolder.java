/*
 * Creates the shared Analytics instance on the first getAnalytics call and returns it, throwing
 * through Intrinsics.throwNpe if it is still null afterwards. The marker constructor only
 * delegates to the private one.
 */
package lucy.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsHolder {

    private AnalyticsHolder() {}

    public AnalyticsHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final Analytics getAnalytics() {
        if (Analytics.getInstance() == null){
            Analytics.setInstance(new Analytics(null));
        }
        Analytics analytics = Analytics.getInstance();
        if (analytics == null){
            Intrinsics.throwNpe();
        }
        return analytics;
    }
}

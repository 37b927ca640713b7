/*
 * Decides whether the current device counts as a tablet by reading the screen size class from the
 * context's resource configuration.
 */
package lucy.downloader.config;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenLayoutChecker {

    private final Context context;

    public ScreenLayoutChecker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Reads the configuration again on every call; a large screen, size class 3, gives false.
     */
    public final boolean isTablet() {
        Resources resources = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Screen size bits of screenLayout; 4 is the extra-large size class
        return (resources.getConfiguration().screenLayout & 15) == 4;
    }
}

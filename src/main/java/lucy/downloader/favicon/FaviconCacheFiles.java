/*
 * Maps a validated URI to a PNG file in the application cache directory, named after the host's
 * String.hashCode. Every URI with the same host shares one file, whatever its scheme.
 */
package lucy.downloader.favicon;

import android.app.Application;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FaviconCacheFiles {
    private FaviconCacheFiles() {}

    public FaviconCacheFiles(DefaultConstructorMarker marker) {
        this();
    }

    public final File getCacheFile(Application app, ValidUri validUri) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(validUri, "validUri");
        // The hash can be negative; a host that hashes to -42 gives the file name "-42.png".
        String filename = String.valueOf(validUri.getHost().hashCode());
        return new File(app.getCacheDir(), filename + ".png");
    }
}

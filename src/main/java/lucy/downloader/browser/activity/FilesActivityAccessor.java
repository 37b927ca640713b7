/*
 * Holds no state; each getter forwards to the matching FilesActivity static, so its values always
 * match those statics.
 */
package lucy.downloader.browser.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Delegates to FilesActivity statics: the intent extra keys and the request code.
 */
public final class FilesActivityAccessor {
    public final FilesActivity getActivity() {
        return FilesActivity.getInstance();
    }

    public final String getTabIndexKey() {
        return FilesActivity.getTabIndexKey();
    }

    public final String getDownloadingClickKey() {
        return FilesActivity.getDownloadingClickKey();
    }

    public final int getRequestCode() {
        return FilesActivity.getRequestCode();
    }

    private FilesActivityAccessor() {
    }

    /**
     * The public constructor takes a Kotlin DefaultConstructorMarker that it ignores; the
     * no-argument constructor stays private.
     */
    public FilesActivityAccessor(DefaultConstructorMarker marker) {
        this();
    }
}

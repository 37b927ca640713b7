package lucy.downloader.browser.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Delegates to FilesActivity statics. getFilesTitle returns the tab index key used as an intent
 * extra name, not a title.
 */
public final class FilesActivityAccessor {
    public final FilesActivity getActivity() {
        return FilesActivity.getInstance();
    }

    public final String getFilesTitle() {
        return FilesActivity.getTabIndexKey();
    }

    public final String getFilesPath() {
        return FilesActivity.getDownloadingClickKey();
    }

    public final int getFilesIndex() {
        return FilesActivity.getRequestCode();
    }

    private FilesActivityAccessor() {
    }

    /**
     * The parameter is ignored; it only selects this public constructor.
     */
    public FilesActivityAccessor(DefaultConstructorMarker marker) {
        this();
    }
}

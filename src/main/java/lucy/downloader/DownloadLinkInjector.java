/*
 * Assigns a DownloadLinkFragment's clipboardManager and userPreferences fields from outside the
 * fragment, one static setter per field; each call overwrites the value set before.
 */
package lucy.downloader;

import android.content.ClipboardManager;

import lucy.downloader.preferences.AppSettings;

public final class DownloadLinkInjector {
    public static void setClipboardManager(DownloadLinkFragment downloadLinkFragment, ClipboardManager clipboardManager) {
        downloadLinkFragment.clipboardManager = clipboardManager;
    }

    public static void setSettings(DownloadLinkFragment downloadLinkFragment, AppSettings appSettings) {
        downloadLinkFragment.userPreferences = appSettings;
    }
}

/*
 * Listener for a changed title and for whether the selection menu shows.
 */
package lucy.downloader.download;

public interface SettingsChangeListener {
    void onTitleChanged(String newTitle);

    void onSelectionChanged(boolean showMenu);
}

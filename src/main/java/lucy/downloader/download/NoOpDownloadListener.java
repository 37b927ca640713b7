/*
 * Implements SettingsChangeListener for the fragment with both callbacks empty, so title and
 * selection changes have no effect.
 */
package lucy.downloader.download;

class NoOpDownloadListener implements SettingsChangeListener {
    final DownloadingListFragment fragment;

    NoOpDownloadListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleChanged(String title) {
        // no op
    }

    @Override
    public void onSelectionChanged(boolean selection) {
        // no op
    }
}

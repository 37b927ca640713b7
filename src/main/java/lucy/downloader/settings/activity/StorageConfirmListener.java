/*
 * Dialog callback for one chosen volume path. It saves the path as the download location, updates
 * the header text, and redraws the list so the checkmark moves.
 */
package lucy.downloader.settings.activity;

import lucy.downloader.dialog.DialogCallback;

class StorageConfirmListener extends DialogCallback {
    final StorageSettingActivity activity;
    final String path;

    StorageConfirmListener(StorageSettingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResult(int result) {
        // Only result 0 applies the change; any other result leaves the settings untouched.
        if (result == 0) {
            activity.locationStore.setDownloadLocation(path);
            activity.setLocationText(path);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

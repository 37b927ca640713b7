/*
 * Receives the result of the fragment's storage permission request: a grant opens
 * StorageSettingActivity from the fragment's activity, and a denial is ignored.
 */
package lucy.downloader.settings.fragment;

import android.content.Intent;

import com.anthonycr.grant.PermissionsResultAction;

import lucy.downloader.settings.activity.StorageSettingActivity;

public final class StorageCallback extends PermissionsResultAction {
    final NewSettingsFragment fragment;

    StorageCallback(NewSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDenied(String permission) {
    }

    @Override
    public void onGranted() {
        // The activity is read at grant time, so the fragment must still be attached then.
        Intent intent = new Intent(this.fragment.getActivity(), StorageSettingActivity.class);
        this.fragment.getActivity().startActivity(intent);
    }
}

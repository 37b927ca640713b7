/*
 * Breadcrumb click handler. It reads the File that buildBreadcrumbs put in the crumb's tag and
 * navigates the activity to that directory.
 */
package lucy.downloader.settings.activity;

import android.view.View;

import java.io.File;

class PathClickListener implements View.OnClickListener {
    final LocationSelectionActivity activity;

    PathClickListener(LocationSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View crumb) {
        File file = (File) crumb.getTag();
        activity.navigateTo(file.getPath());
    }
}

/*
 * Accepts only directories whose names neither start with a dot nor appear in the activity's
 * hidden-name set, so folder listings and subfolder counts show visible folders only.
 */
package lucy.downloader.settings.activity;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    final LocationSelectionActivity activity;

    DirectoryFilter(LocationSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isDirectory() && !name.startsWith(".") && !activity.hiddenNames.contains(name);
    }
}

/*
 * Holds one storage volume's index, path, and mounted and removable flags. It builds a display
 * label from one of two string resources, chosen by removable, and appends the index when it is
 * above 1.
 */
package lucy.downloader.utils;

import android.content.Context;

import com.lucy.videodownloaderforfacebook.R;

public class StorageInfo {
    private int index;
    private boolean mounted;
    private String path;
    private boolean removable;

    public StorageInfo(int index, String volumePath, boolean isMounted, boolean isRemovable) {
        this.index = index;
        this.path = volumePath;
        this.mounted = isMounted;
        this.removable = isRemovable;
    }

    public String getPath() {
        return this.path;
    }

    public String getLabel(Context context) {
        String label = "";
        String name;
        // A null context yields an empty label.
        if (context != null) {
            if (!this.removable) {
                // Example: a non-removable volume with index 2 gets resource j7's text followed by
                // "2", while index 0 or 1 gets the bare text.
                if (this.index > 1) {
                    name = String.format("%s%s", new Object[]{context.getString(R.string.j7), Integer.valueOf(this.index)});
                } else {
                    name = context.getString(R.string.j7);
                }
            } else if (this.index > 1) {
                name = String.format("%s%s", new Object[]{context.getString(R.string.j_), Integer.valueOf(this.index)});
            } else {
                name = context.getString(R.string.j_);
            }
            label = name;
        }
        return label;
    }

    public boolean isMounted() {
        return this.mounted;
    }

    public boolean isRemovable() {
        return this.removable;
    }
}

/*
 * Reports the SDK level of the device the app runs on.
 */
package lucy.downloader.download;

import android.os.Build;

public class AndroidVersion {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}

package lucy.downloader.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records when downloads finish: how many and the time of the last one.
 */
public class FilePathStore {
    private final SharedPreferences prefs;

    public FilePathStore(Context context) {
        prefs = context.getSharedPreferences("download_files", Context.MODE_PRIVATE);
    }

    /**
     * Each call adds one to finished_count and records the current wall-clock time in ms as
     * last_finished.
     */
    public void notifyFinished() {
        prefs.edit()
                .putInt("finished_count", prefs.getInt("finished_count", 0) + 1)
                .putLong("last_finished", System.currentTimeMillis())
                .apply();
    }
}

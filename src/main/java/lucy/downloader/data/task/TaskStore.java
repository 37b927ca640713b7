package lucy.downloader.data.task;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The downloads-page store (SQLite database "downloadManager", table "download").
 */
public class TaskStore extends SQLiteOpenHelper {

    public TaskStore(Application application) {
        super(application, "downloadManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because size is TEXT, a stored size is whatever string was written, not a byte count
        // that can be summed or sorted numerically.
        db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, size TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Clears the store (every stored download). The download options dialog calls it, then reports
     * the deletion to the view.
     */
    public Completable deleteAll() {
        // Nothing is deleted until subscription. The table itself remains, and ids keep rising
        // afterwards because of AUTOINCREMENT.
        return Completable.fromAction(() -> getWritableDatabase().delete("download", null, null));
    }

    /** Every stored download, newest first. */
    public Single<List<DownloadEntry>> getAllDownloads() {
        return Single.fromCallable(() -> {
            List<DownloadEntry> entries = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query("download", new String[]{"url", "title", "size"},
                    null, null, null, null, "_id DESC")) {
                while (cursor.moveToNext()) {
                    entries.add(new DownloadEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            return entries;
        });
    }
}

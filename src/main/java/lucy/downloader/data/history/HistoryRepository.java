/*
 * Keeps visited pages in an SQLite table and reads or clears them through RxJava types. Each does
 * its database work only when subscribed, on the subscriber's scheduler.
 */
package lucy.downloader.data.history;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import lucy.downloader.data.HistoryEntry;

/**
 * The history store (SQLite database "history", table "history").
 */
public class HistoryRepository extends SQLiteOpenHelper {

    public HistoryRepository(Application application) {
        super(application, "history", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The last visited pages, newest first, at most {@code limit} of them. */
    public Single<List<HistoryEntry>> query(final int limit) {
        return Single.fromCallable(() -> {
            List<HistoryEntry> entries = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query("history", new String[]{"url", "title", "time"},
                    null, null, null, null, "time DESC", String.valueOf(limit))) {
                while (cursor.moveToNext()) {
                    entries.add(new HistoryEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                }
            }
            return entries;
        });
    }

    /** Deletes every history entry. */
    public Completable clearAll() {
        // A null where clause removes every row; the deleted count is dropped, and the Completable
        // completes once the delete returns.
        return Completable.fromAction(() -> getWritableDatabase().delete("history", null, null));
    }
}

/*
 * Keeps the ad-block allow list in an SQLite database and exposes it as an observable list. The
 * table is created on first open, and allItems reads the whole table again on each subscription.
 */
package lucy.downloader.data.config;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import lucy.downloader.database.allowlist.AdBlockAllowListEntry;
import lucy.downloader.database.allowlist.AdBlockAllowListModel;

/**
 * The ad-block allow list store (SQLite database "allowList", table "allow_list"): hosts on which
 * ads are not blocked.
 */
public class AllowListStore extends SQLiteOpenHelper implements AdBlockAllowListModel {

    public AllowListStore(Application application) {
        super(application, "allowList", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE keeps a host from being stored twice; _id is never read back.
        db.execSQL("CREATE TABLE allow_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, domain TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public Observable<List<AdBlockAllowListEntry>> allItems() {
        // fromCallable defers the query until subscription, so it runs on the subscriber's
        // scheduler. A database error arrives as an error event, and an empty table emits an empty
        // list.
        return Observable.fromCallable(() -> {
            List<AdBlockAllowListEntry> entries = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query("allow_list", new String[]{"domain"},
                    null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    entries.add(new AdBlockAllowListEntry(cursor.getString(0)));
                }
            }
            return entries;
        });
    }
}

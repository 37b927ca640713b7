/*
 * Reads bookmarks and folder names from one SQLite table in which each row names its folder as
 * text; no folder table exists, so a folder exists only while some bookmark names it. Both reads
 * are Singles that query only on subscription and map stored names to folder nodes.
 */
package lucy.downloader.data.file;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;

import lucy.downloader.database.Bookmark;
import lucy.downloader.database.BookmarkFolder;
import lucy.downloader.database.BookmarkNode;
import lucy.downloader.database.RootFolder;

/**
 * The bookmark store (SQLite database "bookmarks", table "bookmarks"). A bookmark with an empty
 * folder name sits in the root folder.
 */
public class BookmarkRepository extends SQLiteOpenHelper {

    public BookmarkRepository(Application application) {
        super(application, "bookmarks", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // folder defaults to the empty string, so a row inserted without one lands in the root
        // folder; position orders bookmarks inside a folder.
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, folder TEXT DEFAULT '', position INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static BookmarkNode toFolder(String name) {
        // isEmpty treats null and "" alike, so both give the shared root instance, while "Work"
        // gives a new folder titled Work.
        return TextUtils.isEmpty(name) ? RootFolder.INSTANCE : new BookmarkFolder(name);
    }

    /** Every bookmark, in folder and position order. */
    public Single<List<Bookmark>> getAllBookmarks() {
        return Single.fromCallable(() -> {
            List<Bookmark> bookmarks = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query("bookmarks", new String[]{"url", "title", "folder"},
                    null, null, null, null, "folder, position")) {
                while (cursor.moveToNext()) {
                    bookmarks.add(new Bookmark(cursor.getString(0), cursor.getString(1), toFolder(cursor.getString(2))));
                }
            }
            return bookmarks;
        });
    }

    /** The root folder followed by every named folder that holds a bookmark. */
    public Single<List<BookmarkNode>> getFolders() {
        return Single.fromCallable(() -> {
            Set<String> names = new LinkedHashSet<>();
            // The leading true makes the query DISTINCT, so each name comes once. The
            // LinkedHashSet keeps that sorted order.
            try (Cursor cursor = getReadableDatabase().query(true, "bookmarks", new String[]{"folder"},
                    null, null, null, null, "folder", null)) {
                while (cursor.moveToNext()) {
                    if (!TextUtils.isEmpty(cursor.getString(0))) {
                        names.add(cursor.getString(0));
                    }
                }
            }
            List<BookmarkNode> folders = new ArrayList<>();
            // The root comes first even when the table is empty, so the list always has at least
            // one entry.
            folders.add(RootFolder.INSTANCE);
            for (String name : names) {
                folders.add(new BookmarkFolder(name));
            }
            return folders;
        });
    }
}

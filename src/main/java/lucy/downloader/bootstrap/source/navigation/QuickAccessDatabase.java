/*
 * Stores quick-access items in one SQLite table and converts them to and from BookmarkItem.
 * replaceAll rewrites the whole table in one transaction, updateBitmap patches icons by url, and
 * loadItems and queryItems read rows back, optionally skipping rows flagged deleted.
 * NavigationManager, built by createNavigationTask around this helper, uses these methods to seed
 * and resync the table.
 */
package lucy.downloader.bootstrap.source.navigation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import lucy.downloader.bookmarks.model.BookmarkItem;
import lucy.downloader.bootstrap.task.Task;
import lucy.downloader.utils.CursorUtils;

/**
 * SQLite helper for the quick_access table, schema version 1. Item fields map to the columns
 * iconUrl to icon_url, preset to is_preset, serialNumber to serial_number, deleted to
 * is_delete_flag and visitCount to visit_count. toContentValues and fromCursor must change together.
 */
public class QuickAccessDatabase extends SQLiteOpenHelper {
    private List<BookmarkItem> items = new ArrayList<BookmarkItem>();
    /**
     * Every query, update, insert and delete here names this table, as does onCreate.
     */
    public String tableName = "quick_access";

    /**
     * Opens the database named QuickAccess at schema version 1 with the default cursor factory.
     */
    public QuickAccessDatabase(Context context) {
        super(context, "QuickAccess", null, 1);
    }

    public void upgradeTables(SQLiteDatabase database, int fromVersion, int toVersion) {
    }

    /**
     * Booleans are put as Boolean values, which SQLite stores as 1 or 0, matching the == 1 checks
     * in fromCursor. A null icon leaves bitmap out, so the row takes its NULL default.
     */
    private ContentValues toContentValues(BookmarkItem item) {
        ContentValues cv = new ContentValues();

        cv.put("title", item.title);
        cv.put("url", item.url);
        cv.put("icon_url", item.iconUrl);
        cv.put("type", item.type);
        cv.put("is_preset", item.preset);
        cv.put("serial_number", item.serialNumber);
        cv.put("is_delete_flag", item.deleted);
        cv.put("visit_count", item.visitCount);

        if (item.icon != null) {
            cv.put("bitmap", compressBitmap(item.icon));
        }

        return cv;
    }

    private BookmarkItem fromCursor(Cursor cursor) {
        BookmarkItem item = new BookmarkItem();

        // Columns are found by name, so their order in onCreate does not matter.
        item.title = cursor.getString(cursor.getColumnIndex("title"));
        item.url = cursor.getString(cursor.getColumnIndex("url"));
        item.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        item.type = cursor.getString(cursor.getColumnIndex("type"));
        item.preset = cursor.getInt(cursor.getColumnIndex("is_preset")) == 1;
        item.serialNumber = cursor.getString(cursor.getColumnIndex("serial_number"));
        item.visitCount = cursor.getInt(cursor.getColumnIndex("visit_count"));
        item.deleted = cursor.getInt(cursor.getColumnIndex("is_delete_flag")) == 1;
        Bitmap icon = null;
        final byte[] imgBytes = cursor.getBlob(cursor.getColumnIndex("bitmap"));
        if (imgBytes != null) {
            try {
                // An OutOfMemoryError while decoding is swallowed and the item keeps a null icon.
                icon = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            } catch (OutOfMemoryError e) {
                // do nothing
            }
        }
        item.icon = icon;

        return item;
    }

    /**
     * Returns the count of rows whose url matches, 0 if none, or -1 if opening or updating throws.
     * A null bitmap writes NULL.
     */
    public long updateBitmap(String url, Bitmap bitmap) {
        long id = -1;
        try {
            final SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("bitmap", compressBitmap(bitmap));

            id = database.update(tableName, values, "url=?", new String[]{url});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Deletes all rows and inserts the list in one transaction. An exception skips
     * setTransactionSuccessful, so endTransaction rolls back and -1 is returned. Otherwise the
     * result is the rowid of the last insert, or 0 for an empty list. With AUTOINCREMENT, rowids
     * keep rising: three items return 3, and a later replace with two items returns 5.
     */
    public long replaceAll(List<BookmarkItem> items) {
        long id = -1;
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            database.delete(tableName, null, null);
            id = 0;

            for (int i = 0; i < items.size(); i++) {
                ContentValues values = toContentValues(items.get(i));
                // insert reports a failed row as -1 instead of throwing, so only the last row's
                // outcome reaches id.
                id = database.insert(this.tableName, null, values);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
        return id;
    }

    /**
     * The bootstrap task that loads navigation.json into this table.
     */
    public Task createNavigationTask() {
        return new NavigationManager(this);
    }

    /**
     * Reads rows with icons decoded; passing true also returns rows flagged deleted.
     */
    public List<BookmarkItem> loadItems(boolean includeDeleted) {
        return queryItems(true, includeDeleted);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" makes this a no-op on an existing table, which onDowngrade relies on.
        String sql = "CREATE TABLE if not exists " + tableName + " ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "url TEXT, " +//url
                "serial_number TEXT, " +//serial number
                "title TEXT, " +//title
                "title_color INTEGER, " +//title color
                "icon_url TEXT, " +//icon URL
                "type TEXT, " +//type
                "priority INTEGER default 0, " +//Priority
                "is_deleteable INTEGER default 1, " +//Delete property
                "is_editable INTEGER default 0, " +//Edit attribute
                "is_edited INTEGER default 0, " +//is edited
                "is_preset INTEGER default 0, " +//preset item
                "is_delete_flag INTEGER default 0, " +//delete flag
                "visit_count INTEGER default 0, " +//The number of visits
                "bitmap BLOB DEFAULT NULL );";//icon
        db.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keeps the existing table and rows instead of the SQLiteOpenHelper default, which throws
        // on a downgrade.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTables(db, oldVersion, newVersion);
    }

    /**
     * Returns null if opening or querying throws or rawQuery gives no cursor. It returns an empty
     * list for an empty table, and the rows read so far if reading fails midway. NavigationManager
     * treats null as a failed read. The cursor is closed in every case.
     */
    public List<BookmarkItem> queryItems(boolean includeIcon, boolean includeDeleted) {
        Cursor cursor = null;
        List<BookmarkItem> items = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            final String query;
            if (includeDeleted) {
                query = "select * from " + tableName;
            } else {
                query = "select * from " + tableName + " where is_delete_flag=0";
            }

            cursor = database.rawQuery(query, null);
            if (cursor == null) {
                return items;
            }

            items = new ArrayList<BookmarkItem>();
            while (cursor.moveToNext()) {
                BookmarkItem item = fromCursor(cursor);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(cursor);
        }
        return items;
    }

    /**
     * A null bitmap yields null, storing NULL in the bitmap column. PNG is lossless, so the
     * quality of 100 does not change the output.
     */
    protected byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}

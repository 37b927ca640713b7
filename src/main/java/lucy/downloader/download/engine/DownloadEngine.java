/*
 * Keeps download rows in one SQLite table and maps them to DownloadItem and DownloadInfo objects.
 * init must run before any other method, since every query goes through the helper it creates.
 * Inserts and list queries are queued onto background thread 1. Updates, status writes, commit,
 * loadInfo and removeInfo read or write on the calling thread, and their callbacks are then posted
 * to a Handler or to thread 1. Callers share the instance from getInstance.
 */
package lucy.downloader.download.engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import lucy.downloader.download.DownloadInfo;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.StatusCodes;
import lucy.downloader.utils.BackgroundThreads;

/**
 * The SQLite store of downloads. Writes run on the caller's thread; callbacks run on background
 * thread 1 (the engine thread) unless a Handler is given.
 */
public class DownloadEngine {
    /**
     * Package-visible table name, used in every query and in the create and drop statements.
     */
    static final String TABLE = "downloads";
    private static DownloadEngine instance;
    private SQLiteOpenHelper helper;
    private Context context;

    public static synchronized DownloadEngine getInstance() {
        if (instance == null) {
            instance = new DownloadEngine();
        }
        return instance;
    }

    /**
     * Opens the store of the given application; a later call with another application reopens
     * it there.
     */
    public synchronized void init(Context context) {
        // Compares against the application context, so calls from different activities of one
        // application keep the same helper. A new helper is built only on first use or when the
        // application context differs.
        if (helper == null || this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            helper = new Helper(this.context);
        }
    }

    /**
     * getWritableDatabase opens or creates the file on its first call, which may run the helper's
     * onCreate or onUpgrade; later calls return the open database.
     */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Queues work on background thread 1, the thread that insert, query and handler-less callbacks
     * also use.
     */
    public void post(Runnable runnable) {
        BackgroundThreads.post(1, runnable);
    }

    /**
     * Runs the runnable on the given Handler's thread when there is one; otherwise it queues it on
     * thread 1.
     */
    private static void deliver(Handler handler, Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            BackgroundThreads.post(1, runnable);
        }
    }

    /**
     * Returns at once. The row is inserted on thread 1, and the callback gets the new row id
     * there, or -1 when SQLite rejects the insert.
     */
    public void insert(final ContentValues values, final LongCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Stamps the creation time into the caller's ContentValues; queryAll later reads
                // it back as dateAdded.
                values.put("created", System.currentTimeMillis());
                long id = db().insert(TABLE, null, values);
                if (callback != null) {
                    callback.onResult(id);
                }
            }
        });
    }

    /**
     * True only when a row with this id existed and was changed; an unknown id gives false.
     */
    public boolean updateValues(long id, ContentValues values) {
        return db().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * The write finishes on the caller's thread before this returns. Only the callback is posted
     * to thread 1, carrying the result captured in updated.
     */
    public void updateValues(final long id, ContentValues values, final BoolLongCallback callback) {
        final boolean updated = updateValues(id, values);
        if (callback != null) {
            deliver(null, new Runnable() {
                @Override
                public void run() {
                    callback.onResult(updated, id);
                }
            });
        }
    }

    public void update(long id, ContentValues values, BoolLongCallback callback) {
        updateValues(id, values, callback);
    }

    /**
     * Writes the raw status code with no callback; queryAll later maps it through StatusCodes.
     */
    public void setStatus(long id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        updateValues(id, values);
    }

    /**
     * Stores the status and hands it to the callback with the result of the write.
     */
    public void queryStatus(final long id, final int status, final StatusUpdateCallback callback, Handler handler) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        final boolean updated = updateValues(id, values);
        // The callback runs even when no row matched, so the caller still receives the status it
        // asked for, together with updated false.
        deliver(handler, new Runnable() {
            @Override
            public void run() {
                callback.onResult(updated, id, status);
            }
        });
    }

    /**
     * Drops the partial file a reset row still points at, so the restart begins from nothing.
     */
    public void commit(long id) {
        // Reads the temp-file path first, since the update below clears it.
        Cursor cursor = db().query(TABLE, new String[]{"download_file"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            // A missing row, a null path or an empty path skips the delete, and a failed delete is
            // ignored.
            if (cursor.moveToFirst() && cursor.getString(0) != null && !cursor.getString(0).isEmpty()) {
                new File(cursor.getString(0)).delete();
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.putNull("download_file");
        values.putNull("etag");
        values.put("continuing_state", 0);
        updateValues(id, values);
    }

    public void query(ListCallback callback) {
        query(callback, null);
    }

    /**
     * Reads all rows on thread 1, then hands the list to the Handler's thread, or back to thread 1
     * when handler is null.
     */
    public void query(final ListCallback callback, final Handler handler) {
        post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<DownloadItem> list = queryAll();
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(list);
                    }
                });
            }
        });
    }

    /**
     * Reads on the calling thread and builds one DownloadItem per row, lowest id first; an empty
     * table gives an empty list.
     */
    public ArrayList<DownloadItem> queryAll() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.url = string(cursor, "uri");
                item.title = string(cursor, "title");
                item.mimeType = string(cursor, "mimetype");
                item.filePath = string(cursor, "file");
                item.fileName = item.filePath == null ? null : new File(item.filePath).getName();
                item.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
                item.bytesDownloaded = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                // status and flags both get StatusCodes.getStatusCategory of the stored code, and
                // reason gets StatusCodes.getCategory of the same code. A row inserted without a
                // status holds the column default.
                item.status = item.flags = StatusCodes.getStatusCategory(status);
                item.reason = StatusCodes.getCategory(status);
                item.dateAdded = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created")));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Fills the info with the stored row of the given id; an unknown id leaves it unchanged.
     */
    public void loadInfo(long id, DownloadInfo info) {
        Cursor cursor = db().query(TABLE, null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            // Locks the info while filling it, so a reader that synchronizes on the same object
            // never sees fields from two different rows mixed.
            synchronized (info) {
                info.id = id;
                info.url = string(cursor, "uri");
                info.title = string(cursor, "title");
                info.description = string(cursor, "description");
                info.filePath = string(cursor, "file");
                info.destination = info.filePath;
                info.fileName = info.filePath == null ? null : new File(info.filePath).getName();
                info.tempFileName = string(cursor, "download_file");
                info.directory = string(cursor, "directory");
                info.mimeType = string(cursor, "mimetype");
                info.etag = string(cursor, "etag");
                info.bytesDownloaded = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
                info.boostBytes = cursor.getLong(cursor.getColumnIndexOrThrow("boost_bytes"));
                info.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
                info.downloadTime = cursor.getLong(cursor.getColumnIndexOrThrow("download_time"));
                info.control = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
                info.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                info.failureCount = cursor.getInt(cursor.getColumnIndexOrThrow("numfailed"));
                info.lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastmod"));
                info.setNetworkType(cursor.getInt(cursor.getColumnIndexOrThrow("allowed_network_types")));
                // Clears old headers first, so a reused info object holds only this row's headers.
                info.requestHeaders.clear();
                String headers = string(cursor, "headers");
                if (headers != null) {
                    // headers is stored as lines of "Name: value". Each line is split at its first
                    // ": ", and a line without one, or starting with it, is skipped. For example,
                    // "Range: bytes=0-" gives the pair (Range, bytes=0-).
                    for (String line : headers.split("\n")) {
                        int colon = line.indexOf(": ");
                        if (colon > 0) {
                            info.requestHeaders.add(new Pair<>(line.substring(0, colon), line.substring(colon + 2)));
                        }
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes only the row; any file it names stays on disk.
     */
    public void removeInfo(long id) {
        db().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks; a NULL
     * value gives null.
     */
    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Creates the downloads table in downloads.db at schema version 1.
     */
    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Columns without NOT NULL hold null until they are set. When an insert leaves them
            // out, total_bytes and allowed_network_types start at -1 and status at 189.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uri TEXT, title TEXT, description TEXT, file TEXT, download_file TEXT, "
                    + "directory TEXT, mimetype TEXT, etag TEXT, headers TEXT, website TEXT, errorMsg TEXT, "
                    + "continuing_state INTEGER NOT NULL DEFAULT 0, method INTEGER NOT NULL DEFAULT 0, "
                    + "lastmod INTEGER NOT NULL DEFAULT 0, numfailed INTEGER NOT NULL DEFAULT 0, "
                    + "download_time INTEGER NOT NULL DEFAULT 0, current_bytes INTEGER NOT NULL DEFAULT 0, "
                    + "boost_bytes INTEGER NOT NULL DEFAULT 0, total_bytes INTEGER NOT NULL DEFAULT -1, "
                    + "control INTEGER NOT NULL DEFAULT 0, status INTEGER NOT NULL DEFAULT 189, "
                    + "allowed_network_types INTEGER NOT NULL DEFAULT -1, confirmed INTEGER NOT NULL DEFAULT 0, "
                    + "created INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, with all its rows, before recreating it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}

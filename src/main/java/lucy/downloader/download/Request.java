/*
 * Collects a download's source, destination, network limits and headers through setters, then
 * emits them as a database row or a Parcel. The two outputs carry different fields. The row adds
 * folder, confirmed, joined headers and an initial status of 189. The parcel carries the roaming,
 * metered, UI, scan, cache and notification settings plus the headers as typed pairs, and omits
 * folder and confirmed.
 */
package lucy.downloader.download;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A download request: the source, where it goes and what may carry it. toValues gives the row
 * the DownloadEngine stores for it.
 */
public class Request implements Parcelable {

    public static final Parcelable.Creator<Request> CREATOR = new RequestCreator();

    /**
     * May be null after setUri(null); both outputs handle that case.
     */
    private Uri uri;
    private String destination;
    private String folder;
    private boolean confirmed;
    public String title;
    public String description;
    public int allowedNetworkTypes = -1;
    public boolean roamingAllowed = true;
    public boolean meteredAllowed = true;
    public boolean visibleInDownloadsUi = true;
    public boolean scannable;
    public boolean useSystemCache;
    public int notificationVisibility;
    /**
     * Kept in order; each pair becomes one "Name: value" line in the row.
     */
    public List<ParcelablePair> requestHeaders = new ArrayList<>();

    public Request(Uri uri) {
        this.uri = uri;
    }

    public Request(Uri uri, String title) {
        this(uri);
        this.title = title;
    }

    public Request(String uri) {
        this(Uri.parse(uri));
    }

    public void setUri(String uri) {
        // A null string clears the URI rather than parsing it.
        this.uri = uri == null ? null : Uri.parse(uri);
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * The folder must exist or be creatable; otherwise the destination cannot be used.
     */
    public void setDestination(String folder, String filePath) {
        java.io.File dir = new java.io.File(folder);
        // An existing folder is kept as is; otherwise mkdirs must succeed, or neither field is
        // set.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create folder " + folder);
        }
        this.folder = folder;
        this.destination = filePath;
    }

    /**
     * The networks the download may use, as a mask of the DownloadManager.Request NETWORK_* bits;
     * -1 allows every network.
     */
    public void setStatus(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void addRequestHeader(String header, String value) {
        requestHeaders.add(new ParcelablePair(header, value));
    }

    public ContentValues toValues() {
        return toContentValues();
    }

    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // A null URI is stored as an empty string, not as null.
        values.put("uri", uri == null ? "" : uri.toString());
        values.put("file", destination);
        values.put("directory", folder);
        values.put("title", title);
        values.put("description", description);
        values.put("allowed_network_types", allowedNetworkTypes);
        values.put("confirmed", confirmed ? 1 : 0);
        StringBuilder headers = new StringBuilder();
        for (Pair<String, String> header : requestHeaders) {
            // Example: two headers give "Referer: x\nCookie: y\n"; none give an empty string.
            headers.append(header.first).append(": ").append(header.second).append('\n');
        }
        values.put("headers", headers.toString());
        // Every new row starts at status 189.
        values.put("status", 189);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as RequestCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null URI is written as a null string, keeping the field order intact.
        dest.writeString(uri == null ? null : uri.toString());
        dest.writeString(destination);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(allowedNetworkTypes);
        dest.writeInt(roamingAllowed ? 1 : 0);
        dest.writeInt(meteredAllowed ? 1 : 0);
        dest.writeInt(visibleInDownloadsUi ? 1 : 0);
        dest.writeInt(scannable ? 1 : 0);
        dest.writeInt(useSystemCache ? 1 : 0);
        dest.writeInt(notificationVisibility);
        // Each pair writes itself through ParcelablePair.writeToParcel.
        dest.writeTypedList(requestHeaders);
    }

    /**
     * A header name and value that can go through a Parcel as an entry of a typed list.
     */
    public static class ParcelablePair extends Pair<String, String> implements Parcelable {
        public static final Parcelable.Creator<ParcelablePair> CREATOR = new ParcelablePairCreator();

        public ParcelablePair(String first, String second) {
            super(first, second);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then value; ParcelablePairCreator must read them in the same order.
            dest.writeString(first);
            dest.writeString(second);
        }
    }
}

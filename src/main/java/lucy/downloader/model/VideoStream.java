package lucy.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stream of a video: its url and quality label, carried through a Parcel.
 */
public final class VideoStream implements Parcelable {
    public static final VideoStreamCreator CREATOR = new VideoStreamCreator(null);

    private final String url;
    private final String quality;

    /**
     * Reads in the order writeToParcel writes, url then quality; either may come back null.
     */
    public VideoStream(Parcel parcel) {
        this.url = parcel.readString();
        this.quality = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(quality);
    }
}

/*
 * Parcelable.Creator that rebuilds VideoStream objects from a Parcel. createFromParcel hands off
 * to the VideoStream(Parcel) constructor, so the order in which fields are read is set there.
 * newArray allocates a typed VideoStream array.
 */
package lucy.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoStreamCreator implements Parcelable.Creator {

    private VideoStreamCreator() {}

    public VideoStreamCreator(DefaultConstructorMarker marker) {
        this();
    }

    public VideoStream createVideoStream( Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        return new VideoStream(parcel);
    }

    public VideoStream[] newVideoStreamArray(int size) {
        // Returns a VideoStream array of the requested size with every slot null; a size of 3
        // gives three empty slots.
        return new VideoStream[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createVideoStream(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newVideoStreamArray(size);
    }
}

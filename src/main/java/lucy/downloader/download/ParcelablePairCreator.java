package lucy.downloader.download;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * Creator that reads Request.ParcelablePair objects from a Parcel.
 */
final class ParcelablePairCreator implements Parcelable.Creator<Request.ParcelablePair> {
	/**
	 * Parses a ParcelablePair from a Parcel.
	 * 
	 * @param source
	 *            Source Parcel with a ParcelablePair object on top.
	 */
	public Request.ParcelablePair readPair(Parcel source) {
		// The first string becomes the left value and the second the right. The writer must use
		// the same order.
		String left = source.readString();
		String right = source.readString();
		return new Request.ParcelablePair(left, right);
	}

	public Request.ParcelablePair[] newPairArray(int size) {
		return new Request.ParcelablePair[size];
	}

	@Override
	public Request.ParcelablePair createFromParcel(Parcel source) {
		return readPair(source);
	}

	@Override
	public Request.ParcelablePair[] newArray(int size) {
		return newPairArray(size);
	}
}

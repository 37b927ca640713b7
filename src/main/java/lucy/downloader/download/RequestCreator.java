/*
 * Rebuilds a Request from a Parcel for Android's Parcelable mechanism. Fields are read in a fixed
 * order: uri, destination, title, description, allowed network types, five flags stored as ints,
 * notification visibility, then the header list. This order must match the order in which the
 * Parcel was written, or every later field is misread. The Request is first created with an empty
 * string, then overwritten by the parsed values.
 */
package lucy.downloader.download;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestCreator implements Parcelable.Creator<Request> {
	/**
	 * Parses a Request from a Parcel.
	 * 
	 * @param source
	 *            Parcel containing a Request object on top.
	 * @return Request object with data parsed form the Parcel given.
	 */
	public Request readRequest(Parcel source) {
		Request request = new Request("");
		request.setUri(source.readString());
		request.setDestination(source.readString());
		request.title = source.readString();
		request.description = source.readString();
		request.allowedNetworkTypes = source.readInt();
		// Only an int of 1 means true; any other value reads as false.
		request.roamingAllowed = (source.readInt() == 1) ? true : false;
		request.meteredAllowed = (source.readInt() == 1) ? true : false;
		request.visibleInDownloadsUi = (source.readInt() == 1) ? true : false;
		request.scannable = (source.readInt() == 1) ? true : false;
		request.useSystemCache = (source.readInt() == 1) ? true : false;
		request.notificationVisibility = source.readInt();
		
		source.readTypedList(request.requestHeaders,
				Request.ParcelablePair.CREATOR);
		return request;
	}

	public Request[] newRequestArray(int size) {
		return new Request[size];
	}

	@Override
	public Request createFromParcel(Parcel source) {
		return readRequest(source);
	}

	@Override
	public Request[] newArray(int size) {
		return newRequestArray(size);
	}
}

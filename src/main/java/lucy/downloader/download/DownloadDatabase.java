/*
 * Supplies the current wall-clock time in milliseconds and the active network from an Android
 * Context. getActiveNetwork returns null when the connectivity service is missing or no network is
 * active, and getTimeout and getMaxAge always return null, so callers must handle null.
 */
package lucy.downloader.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class DownloadDatabase {
	private Context context;
	
	public DownloadDatabase(Context context) {
		this.context = context;
	}

	public long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public NetworkInfo getActiveNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Log.w("downloads", "couldn't get connectivity manager");
			return null;
		} else {
			NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
			if (activeInfo == null) {
				Log.v("downloads", "network is not available");
				return null;
			} else {
				return activeInfo;
			}
		}
	}

	public Long getTimeout() {
		return null;
	}

	public Long getMaxAge() {
		return null;
	}
}

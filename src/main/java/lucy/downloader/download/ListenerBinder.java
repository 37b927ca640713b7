package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

public final class ListenerBinder {
	/**
	 * Sets the settings used by the given count manager.
	 * 
	 * @param u count manager
	 * @param settings settings
	 */
	public static void bindListener(DownloadCountManager u, AppSettings settings) {
		// Stores the given reference and replaces whatever settings the manager held.
		u.settings = settings;
	}
}

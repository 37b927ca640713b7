/*
 * Holds a playlist's title, URL and track list, plus a completion flag.
 */
package lucy.downloader.media.model;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
	private String title = null;
	private String url = null;
	private String description = null;
	private int count = 0;
	private boolean complete = false;

	/**
	 * Starts at -1, which is outside every valid index into tracks.
	 */
	public int selectedIndex = -1;

	private List<MediaTrack> tracks = new ArrayList<>();

	/**
	 * Returns the backing list itself, so changes made through it change this playlist.
	 */
	public List<MediaTrack> getTracks() {
		return tracks;
	}

	private String name = null;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isComplete() {
		return complete;
	}
}

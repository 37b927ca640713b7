/*
 * Base class for a media track. Subclasses supply the file name, while this class keeps the MIME
 * type, label, duration and owning Playlist, and classifies the track by MIME type.
 */
package lucy.downloader.media.model;

public abstract class MediaTrack {

	private String mimeType = null;
	private String label = null;
	private long duration = 0l;

	private Playlist playlist = null;

	public abstract String getFileName();

	// 1 for audio tracks, 2 for everything else
	public int getTrackType() {
		// A null MIME type counts as non-audio: audio/mpeg gives 1, while video/mp4 and null give
		// 2.
		if (null != mimeType && mimeType.startsWith("audio"))
			return 1;
		else
			return 2;
	}

	public long getDuration() {
		return duration;
	}

	public String getLabel() {
		return label;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}
}

/*
 * Holds a media item's size, name and URL; the no-argument constructor sets zero and empty
 * strings.
 */
package lucy.downloader.media.model;

public class MediaInfo {

	public Long size;
	public String name;
	public String url;

	public MediaInfo() {
		this(0l, "", "");
	}

	public MediaInfo(Long size, String name, String url) {
		this.size = size;
		this.name = name;
		this.url = url;
	}
}

package lucy.downloader.export.pipeline;

import e.e.b.DefaultConstructorMarker;

/**
 * Has no members. Both constructors create an empty instance.
 */
public final class ExportUtils {
	
	private ExportUtils() { }

	public ExportUtils(DefaultConstructorMarker marker) {
		this();
	}
}

/*
 * Empty final class whose public marker constructor delegates to the private one.
 */
package lucy.downloader.export.pipeline;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExportUtils {
	
	private ExportUtils() { }

	public ExportUtils(DefaultConstructorMarker marker) {
		this();
	}
}

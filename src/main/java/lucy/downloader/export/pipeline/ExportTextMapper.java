/*
 * Pipeline step mapping a (folder, item list) pair to a (folder, export text) pair, with
 * ExportSource.buildExportText building the text.
 */
package lucy.downloader.export.pipeline;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Pair;
import lucy.downloader.database.BookmarkNode;

final class ExportTextMapper<T, R> implements Function {
	final ExportSource store;
	
	ExportTextMapper(ExportSource store) {
		this.store = store;
	}
	
	public final Pair toExportText(Pair folderAndItems) {
		BookmarkNode folder = (BookmarkNode)folderAndItems.getFirst();
		List it = (List)folderAndItems.getSecond();
		// The folder passes through unchanged so that ExportFileWriter can pick its file.
		return new Pair(folder, ExportSource.buildExportText(this.store, it));
	}

	@Override
	public Object apply(Object o) {
		return toExportText((Pair) o);
	}
}

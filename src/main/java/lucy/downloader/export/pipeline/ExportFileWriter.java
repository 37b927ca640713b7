/*
 * RxJava consumer that takes a (folder, text) pair and writes the text to the export file the
 * ExportSource returns for that folder.
 */
package lucy.downloader.export.pipeline;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;

import java.io.Closeable;
import java.io.FileWriter;
import java.io.IOException;

import lucy.downloader.database.BookmarkNode;

final class ExportFileWriter<T> implements Consumer {
	final ExportSource store;
	
	ExportFileWriter(ExportSource store) {
		this.store = store;
	}
	
	public final void writeExport(Pair it) throws IOException {
		BookmarkNode folder = (BookmarkNode)it.getFirst();
		String text = (String)it.getSecond();
		// Passing append=false truncates any earlier contents of the file.
		Closeable closeable = (Closeable)(new FileWriter(this.store.getExportFile(folder), false));
		Throwable error = (Throwable)null;

		try {
			FileWriter writer = (FileWriter)closeable;
			writer.write(text);
			Unit unit = Unit.INSTANCE;
		} catch (Throwable thrown) {
			error = thrown;
			throw thrown;
		} finally {
			// Closes the writer whether or not the write failed; a close failure is added to the
			// recorded error, so it does not mask it.
			CloseableKt.closeFinally(closeable, error);
		}
	}

	@Override
	public void accept(Object o) throws IOException {
		// Unchecked cast: a non-Pair element throws ClassCastException.
		writeExport((Pair) o);
	}
}

package lucy.downloader.export.pipeline;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import e.d.CloseableKt;

import java.io.Closeable;
import java.io.FileWriter;
import java.io.IOException;

import lucy.downloader.database.BookmarkNode;

final class ExportFileWriter<T> implements Consumer {
	final ExportSource store;
	
	ExportFileWriter(ExportSource store) {
		this.store = store;
	}
	
	/**
	 * Overwrites the folder's export file rather than appending. The closing helper receives any
	 * thrown error, so a failure while closing does not hide the original write failure.
	 */
	public final void writeExport(Pair it) throws IOException {
		BookmarkNode folder = (BookmarkNode)it.c();
		String text = (String)it.d();
		Closeable closeable = (Closeable)(new FileWriter(this.store.getExportFile(folder), false));
		Throwable error = (Throwable)null;

		try {
			FileWriter writer = (FileWriter)closeable;
			writer.write(text);
			Unit unit = Unit.a;
		} catch (Throwable thrown) {
			error = thrown;
			throw thrown;
		} finally {
			CloseableKt.a(closeable, error);
		}
	}

	@Override
	public void a(Object o) throws IOException {
		writeExport((Pair) o);
	}
}

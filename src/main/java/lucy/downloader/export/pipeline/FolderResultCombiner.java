/*
 * Last mapper of the folder-loading step. It receives the list of lists produced for one folder:
 * its own entries, then its sub-folders or an empty list. It flattens them in that order and
 * converts each entry with ExportSource.toExportItem. It returns the folder paired with the
 * converted list.
 */
package lucy.downloader.export.pipeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import lucy.downloader.database.BookmarkEntry;
import lucy.downloader.database.BookmarkNode;

final class FolderResultCombiner<T, R> implements Function {
	final FolderContentsLoader loader;
	final BookmarkNode folder;
	
	FolderResultCombiner(FolderContentsLoader loader, BookmarkNode folder) {
		this.loader = loader;
		this.folder = folder;
	}
	
	// Flattens the grouped entries and converts each one to an export item
	public final Pair<BookmarkNode, List<BookmarkExportItem>> combine(List<List<BookmarkEntry>> bookmarksAndFolders) {
		BookmarkNode folder = this.folder;
		Iterable entries = (Iterable) CollectionsKt.flatten((Iterable)bookmarksAndFolders);
		// flatten returns a List, so capacity is the total entry count; inner lists of 3 and 2
		// entries presize it to 5.
		Collection exportItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10)));

		BookmarkEntry it;
		for (Object item : entries) {
			it = (BookmarkEntry) item;
			// Conversion uses the store held by the loader that created this combiner.
			BookmarkExportItem exportItem = ExportSource.toExportItem(this.loader.store, it);
			exportItems.add(exportItem);
		}

		List list = (List)exportItems;
		return new Pair(folder, list);
	}

	@Override
	public Object apply(Object o) {
		return combine((List) o);
	}
}

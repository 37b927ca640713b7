/*
 * Function that keeps only the BookmarkFolder elements of a node list, in their original order; it
 * is used through the shared instance.
 */
package lucy.downloader.export.pipeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;
import lucy.downloader.database.BookmarkFolder;
import lucy.downloader.database.BookmarkNode;

final class FolderFilter<T, R> implements Function {
	/**
	 * Returns a new list. Empty or folder-free input gives an empty list, and null elements are
	 * dropped because instanceof is false for null.
	 */
	public final List<BookmarkFolder> filterFolders(List<? extends BookmarkNode> it) {
		Iterable items = (Iterable)it;
		Collection folders = (Collection)(new ArrayList());

		for (Object element : items) {
			if (element instanceof BookmarkFolder) {
				folders.add(element);
			}
		}

		return (List) folders;
	}

	@Override
	public Object apply(Object o) {
		return filterFolders((List) o);
	}

	public static final FolderFilter instance = new FolderFilter();
}

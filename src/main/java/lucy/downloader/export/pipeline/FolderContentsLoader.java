/*
 * Pipeline step that turns the bookmarks grouped under one folder into a Single of that folder
 * paired with its export items. The group's entries are collected into one list. For the root
 * folder, a second list of its sub-folders is appended; these come from the repository's folders,
 * narrowed by FolderFilter. Every other folder gets an empty second list. FolderResultCombiner
 * then flattens and converts both lists.
 */
package lucy.downloader.export.pipeline;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.observables.GroupedObservable;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import lucy.downloader.database.BookmarkEntry;
import lucy.downloader.database.BookmarkNode;
import lucy.downloader.database.RootFolder;

final class FolderContentsLoader<T, R> implements Function {
	final ExportSource store;
	
	FolderContentsLoader(ExportSource store) {
		this.store = store;
	}
	
	/**
	 * concatWith subscribes to the second source only after the first completes, so the folder's
	 * own entries always precede the sub-folders.
	 */
	public final Single<Pair<BookmarkNode, List<BookmarkExportItem>>> loadFolderContents(GroupedObservable<BookmarkNode, BookmarkEntry> bookmarksInFolder) {
		final BookmarkNode folder = bookmarksInFolder.getKey();
		// Only the root folder also lists its sub-folders
		return bookmarksInFolder.toList()
				.concatWith((SingleSource) (Intrinsics.areEqual(folder, RootFolder.INSTANCE) ?
						ExportSource.getBookmarkRepository(this.store).getFolders().map((Function) FolderFilter.instance) :
						Single.just(CollectionsKt.emptyList())))
				.toList().map((Function) (new FolderResultCombiner(this, folder)));
	}

	@Override
	public Object apply(Object o) {
		return loadFolderContents((GroupedObservable) o);
	}
}

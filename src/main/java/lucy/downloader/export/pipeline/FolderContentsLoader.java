package lucy.downloader.export.pipeline;

import io.reactivex.functions.Function;
import d.a.u;
import d.a.w;

import java.util.List;

import kotlin.Pair;
import e.a.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import lucy.downloader.database.BookmarkDatabase;
import lucy.downloader.database.BookmarkNode;
import lucy.downloader.database.RootFolder;

/**
 * Loads one folder's entries. For the root folder, it also loads the folder list.
 */
final class FolderContentsLoader<T, R> implements Function {
	final ExportSource store;
	
	FolderContentsLoader(ExportSource store) {
		this.store = store;
	}
	
	public final u<Pair<BookmarkNode, List<BookmarkExportItem>>> loadFolderContents(d.a.f.a_2<BookmarkNode, BookmarkDatabase> bookmarksInFolder) {
		final BookmarkNode folder = bookmarksInFolder.g();
		// Only the root folder also lists its sub-folders
		return bookmarksInFolder.f()
				.a((w) (Intrinsics.areEqual(folder, RootFolder.INSTANCE) ?
						ExportSource.getBookmarkRepository(this.store).getFolders().c((Function) FolderFilter.instance) :
						u.a(CollectionsKt.a())))
				.f().c((Function) (new FolderResultCombiner(this, folder)));
	}

	@Override
	public Object a(Object o) {
		return loadFolderContents((d.a.f.a_2) o);
	}
}

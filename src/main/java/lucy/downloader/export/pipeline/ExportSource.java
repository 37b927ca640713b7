package lucy.downloader.export.pipeline;

import android.app.Application;
import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Unit;

import lucy.downloader.data.file.BookmarkRepository;
import lucy.downloader.database.BookmarkEntry;
import lucy.downloader.database.BookmarkNode;
import lucy.downloader.database.RootFolder;
import lucy.downloader.export.SingleStringSource;
import lucy.downloader.favicon.FaviconLoader;
import lucy.downloader.favicon.UriKt;
import lucy.downloader.favicon.ValidUri;
import lucy.downloader.html.HtmlBuilder;

/**
 * Builds the bookmark pages: one HTML file per folder, the root folder's page also linking to
 * every other folder's page. load() emits the root page's file url.
 */
public final class ExportSource implements SingleStringSource {
	private final Application application;
	private final BookmarkRepository bookmarkRepository;
	private final FaviconLoader faviconLoader;
	private final Scheduler databaseScheduler;
	private final Scheduler diskScheduler;
	private final BookmarkPageTemplate template;

	public ExportSource(Application application, BookmarkRepository bookmarkRepository, FaviconLoader faviconLoader, Scheduler databaseScheduler, Scheduler diskScheduler, BookmarkPageTemplate template) {
		this.application = application;
		this.bookmarkRepository = bookmarkRepository;
		this.faviconLoader = faviconLoader;
		this.databaseScheduler = databaseScheduler;
		this.diskScheduler = diskScheduler;
		this.template = template;
	}

	public static BookmarkRepository getBookmarkRepository(ExportSource source) {
		return source.bookmarkRepository;
	}

	/** The template with one tile per item added to its "content" element (or its body). */
	public static String buildExportText(ExportSource source, List<BookmarkExportItem> items) {
		// Parsed anew for each folder page, so tiles from one page never reach another.
		Document document = Jsoup.parse(source.template.getHtml());
		return HtmlBuilder.buildHtml(document, doc -> {
			Element content = doc.getElementById("content");
			if (content == null) {
				content = doc.body();
			}
			for (BookmarkExportItem item : items) {
				Element link = content.appendElement("div").addClass("box").appendElement("a").attr("href", item.getUrl());
				// The icon url must not be null; folders pass an empty string so that no img is
				// added.
				if (!item.getIconUrl().isEmpty()) {
					link.appendElement("img").attr("src", item.getIconUrl());
				}
				link.appendElement("p").text(item.getTitle());
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * A folder links to its own page; a bookmark links to its url, with the cached favicon of its
	 * host, drawn as a letter icon and cached first when there is none.
	 */
	public static BookmarkExportItem toExportItem(ExportSource source, BookmarkEntry entry) {
		// Folders are checked first: a folder tile links to its exported page, not to a url.
		if (entry instanceof BookmarkNode) {
			return new BookmarkExportItem("file://" + source.getExportFile((BookmarkNode) entry), entry.getTitle(), "");
		}
		String iconUrl = "";
		// A url that yields no ValidUri gets a tile without an icon.
		ValidUri validUri = UriKt.toValidUri(Uri.parse(entry.getUrl()));
		if (validUri != null) {
			File icon = FaviconLoader.Companion.getCacheFile(source.application, validUri);
			if (!icon.exists()) {
				// blockingAwait holds the calling thread until the save completes or throws its
				// error.
				source.faviconLoader.saveFavicon(source.faviconLoader.createLetterIcon(validUri.getHost()), entry.getUrl()).blockingAwait();
			}
			iconUrl = "file://" + icon;
		}
		return new BookmarkExportItem(entry.getUrl(), entry.getTitle(), iconUrl);
	}

	public File getExportFile(BookmarkNode folder) {
		// Root is matched by identity with RootFolder.INSTANCE, not by title. Other titles go
		// through Uri.encode, so "My Music" gives bookmarks-My%20Music.html and a slash cannot
		// name a subdirectory. Folders with the same title share one file.
		String name = folder == RootFolder.INSTANCE ? "bookmarks.html" : "bookmarks-" + Uri.encode(folder.getTitle()) + ".html";
		return new File(application.getFilesDir(), name);
	}

	@Override
	public Single<String> load() {
		// Bookmarks are grouped by folder and one page per group is built and written. Loading,
		// grouping, tile building and the favicon saves run on databaseScheduler; the file writes
		// and the closing step run on diskScheduler. Only completion matters, and then the root
		// url is emitted.
		return bookmarkRepository.getAllBookmarks()
				.flattenAsObservable(IdentityBookmarkListMapper.instance)
				.groupBy((Function<Object, BookmarkNode>) bookmark -> (BookmarkNode) FolderPropertyReference.instance.get(bookmark), IdentityBookmarkMapper.instance)
				.flatMapSingle(new FolderContentsLoader(this))
				.map(new ExportTextMapper(this))
				.subscribeOn(databaseScheduler)
				.observeOn(diskScheduler)
				.doOnNext(new ExportFileWriter(this))
				.ignoreElements()
				.toSingle(() -> {
					// exists() also sees a root page left by an earlier load; that file is not
					// rewritten here.
					File root = getExportFile(RootFolder.INSTANCE);
					// With no bookmark in the root folder there is no root group: write the root page
					// with the folder links alone.
					if (!root.exists()) {
						List<BookmarkExportItem> items = new ArrayList<>();
						// This blockingGet runs on diskScheduler, after observeOn.
						for (Object folder : FolderFilter.instance.filterFolders(bookmarkRepository.getFolders().blockingGet())) {
							items.add(toExportItem(this, (BookmarkEntry) folder));
						}
						// Written synchronously, so the root file exists before its url is
						// returned.
						new ExportFileWriter(this).writeExport(new Pair(RootFolder.INSTANCE, buildExportText(this, items)));
					}
					return "file://" + root;
				});
	}
}

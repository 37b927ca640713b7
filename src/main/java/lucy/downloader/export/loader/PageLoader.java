package lucy.downloader.export.loader;

import android.app.Application;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import io.reactivex.Single;

import kotlin.Unit;

import lucy.downloader.data.HistoryEntry;
import lucy.downloader.data.history.HistoryRepository;
import lucy.downloader.export.SingleStringSource;
import lucy.downloader.export.StringProvider;
import lucy.downloader.html.HtmlBuilder;

/**
 * Builds the history page: the last visited pages, newest first, written into the list template;
 * emits the page's file url.
 */
public final class PageLoader implements SingleStringSource {
	private final StringProvider template;
	private final Application application;
	private final HistoryRepository historyRepository;

	public PageLoader(StringProvider template, Application application, HistoryRepository historyRepository) {
		this.template = template;
		this.application = application;
		this.historyRepository = historyRepository;
	}

	@Override
	public Single<String> load() {
		// 100 caps how many entries the page lists; their order is the repository's.
		return historyRepository.query(100).map(entries -> {
			File file = new File(application.getFilesDir(), "history.html");
			// Passing false overwrites the previous page rather than appending to it.
			try (Writer writer = new FileWriter(file, false)) {
				writer.write(buildPage(entries));
			}
			return "file://" + file;
		});
	}

	private String buildPage(List<HistoryEntry> entries) {
		Document document = Jsoup.parse(template.provide());
		return HtmlBuilder.buildHtml(document, doc -> {
			Element content = doc.getElementById("content");
			// A template without a content element gets the boxes appended to body.
			if (content == null) {
				content = doc.body();
			}
			for (HistoryEntry entry : entries) {
				Element link = content.appendElement("div").addClass("box").appendElement("a").attr("href", entry.getUrl());
				link.appendElement("p").addClass("title").text(entry.getTitle());
				link.appendElement("p").addClass("url").text(entry.getUrl());
			}
			return Unit.INSTANCE;
		});
	}
}

package lucy.downloader.export.link;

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

import lucy.downloader.data.task.DownloadEntry;
import lucy.downloader.data.task.TaskStore;
import lucy.downloader.export.SingleStringSource;
import lucy.downloader.export.StringProvider;
import lucy.downloader.html.HtmlBuilder;
import lucy.downloader.preferences.AppSettings;

/**
 * Builds the downloads page: the stored downloads, newest first, written into the list template;
 * emits the page's file url. The settings are only stored.
 */
public final class DownloadsPageBuilder implements SingleStringSource {
	private final Application application;
	private final AppSettings settings;
	private final TaskStore taskStore;
	private final StringProvider template;

	public DownloadsPageBuilder(Application application, AppSettings settings, TaskStore taskStore, StringProvider template) {
		this.application = application;
		this.settings = settings;
		this.taskStore = taskStore;
		this.template = template;
	}

	@Override
	public Single<String> load() {
		return taskStore.getAllDownloads().map(entries -> {
			File file = new File(application.getFilesDir(), "downloads.html");
			// Passing false truncates any earlier page, so a shorter list leaves no old rows
			// behind.
			try (Writer writer = new FileWriter(file, false)) {
				writer.write(buildPage(entries));
			}
			return "file://" + file;
		});
	}

	private String buildPage(List<DownloadEntry> entries) {
		Document document = Jsoup.parse(template.provide());
		return HtmlBuilder.buildHtml(document, doc -> {
			Element content = doc.getElementById("content");
			// Falls back to body when the template has no element with id content.
			if (content == null) {
				content = doc.body();
			}
			for (DownloadEntry entry : entries) {
				Element link = content.appendElement("div").addClass("box").appendElement("a").attr("href", entry.getUrl());
				link.appendElement("p").addClass("title").text(entry.getTitle());
				// The line styled as url shows the entry's content size, not its url.
				link.appendElement("p").addClass("url").text(entry.getContentSize());
			}
			return Unit.INSTANCE;
		});
	}
}

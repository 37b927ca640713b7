package lucy.downloader.page;

import android.app.Application;

import java.io.File;

import io.reactivex.Single;

import lucy.downloader.export.SingleStringSource;
import lucy.downloader.search.SearchEngineFactory;

/**
 * Builds the start page: takes the chosen search engine, parses the page source, writes it to the
 * output file and emits that file's url.
 */
public final class PageDownloader implements SingleStringSource {
  private final Application application;
  private final SearchEngineFactory searchEngineFactory;
  private final PageSource pageSource;

  public PageDownloader(Application application, SearchEngineFactory searchEngineFactory, PageSource pageSource) {
    this.application = application;
    this.searchEngineFactory = searchEngineFactory;
    this.pageSource = pageSource;
  }

  public static PageSource getPageSource(PageDownloader downloader) {
    return downloader.pageSource;
  }

  public File getOutputFile() {
    // The same file on every call, so every load targets one start page.
    return new File(application.getFilesDir(), "homepage.html");
  }

  @Override
  public Single<String> load() {
    // fromCallable makes the engine lookup happen at subscription, on the subscribing thread. The
    // file is written in doOnSuccess before its url is emitted, and any failure along the way
    // fails the Single.
    return Single.fromCallable(searchEngineFactory::createEngine)
        .map(new PageHtmlParser(this))
        .map(new FileContentPairer(this))
        .doOnSuccess(PageFileWriter.INSTANCE)
        .map(FileUriMapper.INSTANCE);
  }
}

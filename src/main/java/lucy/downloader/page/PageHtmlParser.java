package lucy.downloader.page;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import lucy.downloader.search.engine.SearchEngine;
import lucy.downloader.html.HtmlBuilder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Pipeline step that turns the chosen search engine into the HTML of the current page source.
 */
final class PageHtmlParser<T, R> implements Function {
  final PageDownloader downloader;

  PageHtmlParser(PageDownloader pageDownloader) {
    this.downloader = pageDownloader;
  }

  @Override
  public Object apply(Object obj) {
    return parse((SearchEngine) obj);
  }

  public final String parse(SearchEngine engine) {
    Intrinsics.checkParameterIsNotNull(engine, "<name for destructuring parameter 0>");
    // Both components are read but unused; the HTML comes from the downloader's page source, not
    // the engine.
    engine.component1();
    engine.component2();
    Document document = Jsoup.parse(PageDownloader.getPageSource(downloader).getSource());
    Intrinsics.checkExpressionValueIsNotNull((Object) document, "Jsoup.parse(string)");
    // The no-op action leaves the document unchanged, so this returns the parsed page's outer
    // HTML.
    return HtmlBuilder.buildHtml(document, (Function1) NoOpDocumentAction.INSTANCE);
  }
}

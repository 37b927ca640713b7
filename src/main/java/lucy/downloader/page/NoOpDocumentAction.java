/*
 * A Document callback that leaves the document unchanged, for passing to HtmlBuilder.buildHtml
 * when a parsed page should be serialized as it is.
 */
package lucy.downloader.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jsoup.nodes.Document;

final class NoOpDocumentAction extends Lambda implements Function1 {
  public static final NoOpDocumentAction INSTANCE = new NoOpDocumentAction();

  NoOpDocumentAction() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    consume((Document) obj);
    return Unit.INSTANCE;
  }

  public final void consume(Document document) {
    // Only the null check runs here: a null document throws, and any other document comes back
    // untouched.
    Intrinsics.checkParameterIsNotNull(document, "$receiver");
  }
}

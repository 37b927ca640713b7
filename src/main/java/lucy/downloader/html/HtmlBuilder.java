/*
 * Lets a caller edit a jsoup Document in place through a callback, then turns the edited document
 * back into an HTML string.
 */
package lucy.downloader.html;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jsoup.nodes.Document;

public final class HtmlBuilder {
  public static final String buildHtml(Document document, Function1<? super Document, Unit> function1) {
    Intrinsics.checkParameterIsNotNull(document, "$this$andBuild");
    Intrinsics.checkParameterIsNotNull(function1, "build");
    function1.invoke(document);
    // outerHtml serializes the whole document, so every change the callback made appears in the
    // returned string.
    String html = document.outerHtml();
    Intrinsics.checkExpressionValueIsNotNull((Object) html, "outerHtml()");
    return html;
  }
}

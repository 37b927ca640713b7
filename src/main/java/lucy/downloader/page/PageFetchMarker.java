/*
 * An empty holder class whose public constructor ignores its DefaultConstructorMarker argument.
 */
package lucy.downloader.page;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageFetchMarker {
  private PageFetchMarker() {
  }

  public PageFetchMarker(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}

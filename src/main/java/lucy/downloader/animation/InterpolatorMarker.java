/*
 * An empty holder class whose public constructor takes a DefaultConstructorMarker and ignores it.
 */
package lucy.downloader.animation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterpolatorMarker {
  private InterpolatorMarker() {
  }

  public InterpolatorMarker(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}

/*
 * An empty holder class whose public constructor takes a DefaultConstructorMarker and discards it.
 */
package lucy.downloader.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClipboardServiceMarker {
  private ClipboardServiceMarker() {
  }

  public ClipboardServiceMarker(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}

/*
 * An RxJava mapping step that pairs downloaded page content with the downloader's output file, in
 * the (File, String) shape that PageFileWriter and FileUriMapper accept.
 */
package lucy.downloader.page;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import io.reactivex.functions.Function;

final class FileContentPairer<T, R> implements Function {
  final PageDownloader downloader;

  FileContentPairer(PageDownloader pageDownloader) {
    this.downloader = pageDownloader;
  }

  public final Pair<File, String> withFile(String content) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    // The output file is read from the downloader on every call, not once at construction.
    return new Pair<>(downloader.getOutputFile(), content);
  }

  @Override
  public Object apply(Object obj) {
    return withFile((String) obj);
  }
}

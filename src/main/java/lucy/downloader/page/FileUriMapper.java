package lucy.downloader.page;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Builds a file URI string from the file in the pair.
 */
final class FileUriMapper<T, R> implements Function {
  public static final FileUriMapper INSTANCE = new FileUriMapper();

  FileUriMapper() {
  }

  @Override
  public Object apply(Object obj) {
    return toUri((Pair) obj);
  }

  public final String toUri(Pair<? extends File, String> pair) {
    Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
    StringBuilder append = new StringBuilder().append("file://");
    File file = (File) pair.component1();
    return append.append(file).toString();
  }
}

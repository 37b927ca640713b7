/*
 * An RxJava consumer that writes a pair's content into its file, replacing whatever the file held
 * before. The writer is closed whether or not the write succeeds.
 */
package lucy.downloader.page;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import io.reactivex.functions.Consumer;

final class PageFileWriter<T> implements Consumer {
  public static final PageFileWriter INSTANCE = new PageFileWriter();

  PageFileWriter() {
  }

  public final void writeToFile(Pair<? extends File, String> pair) throws IOException {
    try {
      File file = pair.component1();
      String content = pair.component2();
      // Passing false means the file is overwritten, not appended to. FileWriter encodes the text
      // with the platform's default charset.
      Closeable fileWriter = new FileWriter(file, false);
      Throwable error = null;
      try {
        ((FileWriter) fileWriter).write(content);
        Unit unit = Unit.INSTANCE;
      } catch (Throwable caught) {
        // The error is kept so that closeFinally can attach any failure on close as a suppressed
        // exception, instead of letting it hide the original.
        error = caught;
        throw error;
      } finally {
        CloseableKt.closeFinally(fileWriter, error);
      }
    } catch (Throwable error) {
      // Every failure, including a checked IOException, is rethrown as it is rather than wrapped.
      throw rethrowUnchecked(error);
    }
  }

  @Override
  public void accept(Object obj) throws IOException {
    writeToFile((Pair) obj);
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
    throw (E) thrown;
  }
}

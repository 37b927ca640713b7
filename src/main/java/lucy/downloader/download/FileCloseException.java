/*
 * Checked exception with an optional message; it adds nothing beyond Exception.
 */
package lucy.downloader.download;

/**
 * Download error exception class
 */
public class FileCloseException extends Exception {
      public FileCloseException() {
          super();
      }

      public FileCloseException(String message){
          super(message);
      }
}

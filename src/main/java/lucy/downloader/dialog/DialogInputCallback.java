/*
 * Empty interface. showInputDialog accepts one as a parameter.
 */
package lucy.downloader.dialog;

public interface DialogInputCallback {
}

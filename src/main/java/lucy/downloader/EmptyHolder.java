/*
 * Declares a final class with no members or behaviour.
 */
package lucy.downloader;

public final class EmptyHolder {
}

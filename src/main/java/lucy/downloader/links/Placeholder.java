/*
 * Empty final class with no members or behavior.
 */
package lucy.downloader.links;

public final class Placeholder {
}

/*
 * Final class with no members, state or behaviour.
 */
package lucy.downloader.download;

public final class EmptyHolder {
}

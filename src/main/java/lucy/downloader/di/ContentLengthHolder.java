/*
 * Holds one long length value, fixed at construction and readable within the package.
 */
package lucy.downloader.di;

final class ContentLengthHolder implements f.aa {

    final long length;

    ContentLengthHolder(long length) {
        this.length = length;
    }
}

/*
 * Filter whose isAd returns false for every url, null included.
 */
package lucy.downloader.adblock;

public final class NoOpAdBlocker implements AdBlockComponent {
    @Override
    public boolean isAd(String url) {
        return false;
    }
}

package lucy.downloader.adblock;

/**
 * Implemented by AdBlocker (the hosts list) and NoOpAdBlocker (no filtering).
 */
public interface AdBlockComponent {
    /** Whether the url's host is an ad host that a request to it should be blocked. */
    boolean isAd(String url);
}

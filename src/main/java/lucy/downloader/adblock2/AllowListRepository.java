package lucy.downloader.adblock2;

/**
 * The hosts on which ads are not blocked.
 */
public interface AllowListRepository {
    /** Whether the url's host is on the allow list. */
    boolean isAllowed(String url);
}

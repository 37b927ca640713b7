package lucy.downloader.adblock;

/**
 * Empty implementation with no filtering, returned by NoOpAdBlockerFactory.
 */
public final class NetworkComponent implements AdBlockComponent {
    @Override
    public boolean isAd(String url) {
        return false;
    }
}

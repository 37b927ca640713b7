package lucy.downloader.adblock2;

/**
 * Marker type for the allow list store; it declares no methods of its own.
 */
public interface AllowListRepository {
}

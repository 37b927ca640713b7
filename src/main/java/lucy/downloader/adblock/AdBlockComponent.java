package lucy.downloader.adblock;

/**
 * Marker type with no members; implemented by CoreComponent and NetworkComponent.
 */
public interface AdBlockComponent {
}

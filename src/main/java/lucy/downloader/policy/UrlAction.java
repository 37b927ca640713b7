package lucy.downloader.policy;

/**
 * Base of the URL actions; the marker argument is never read.
 */
public abstract class UrlAction {
    private UrlAction() {
    }

    // Kotlin default-constructor marker; subclasses pass null
    public UrlAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}

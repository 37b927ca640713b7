/*
 * Singleton UrlAction for cancelling; it carries no data, so one shared instance is enough.
 */
package lucy.downloader.policy;

public final class CancelAction extends UrlAction {
    public static final CancelAction INSTANCE = new CancelAction();

    private CancelAction() {
        super(null);
    }

}

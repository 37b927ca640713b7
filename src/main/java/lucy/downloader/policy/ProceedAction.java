/*
 * Singleton UrlAction for proceeding; it carries no data, so one shared instance is enough.
 */
package lucy.downloader.policy;

public final class ProceedAction extends UrlAction {
    public static final ProceedAction INSTANCE = new ProceedAction();

    private ProceedAction() {
        super(null);
    }
}

/*
 * Contract for looking up and storing a PROCEED or CANCEL decision for a URL.
 */
package lucy.downloader.policy;

public interface BehaviorRegistry {
    Decision getBehavior(String url);

    void setBehavior(String url, Decision behavior);
}

/*
 * The two outcomes that a behavior registry can store for a URL's host.
 */
package lucy.downloader.policy;

public enum Decision {
    PROCEED,
    CANCEL
}

/*
 * Names the two build kinds, debug and release, that BuildInfo wraps.
 */
package lucy.downloader.config;

public enum BuildType {
    DEBUG,
    RELEASE
}

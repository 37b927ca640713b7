/*
 * An immutable holder for an engine's icon URL, its query URL and a string resource id. The
 * constructor fails on a null icon or query URL. getQueryUrl, component2 and getSearchUrl all
 * return the same query URL, and component1 returns the same value as getIconUrl.
 */
package lucy.downloader.search.engine;

public class SearchEngine {
    private final String iconUrl;
    private final String queryUrl;
    private final int stringResId;

    public SearchEngine(String iconUrl, String queryUrl, int stringResId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconUrl, "iconUrl");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(queryUrl, "queryUrl");
        this.iconUrl = iconUrl;
        this.queryUrl = queryUrl;
        this.stringResId = stringResId;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getQueryUrl() {
        return this.queryUrl;
    }

    public final String component1() {
        return this.iconUrl;
    }

    public final String component2() {
        return this.queryUrl;
    }

    /**
     * There is no separate search URL field; this returns the stored query URL unchanged.
     */
    public final String getSearchUrl() {
        return this.queryUrl;
    }
}

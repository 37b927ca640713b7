/*
 * A fixed engine with a bundled asset icon and a query URL ending in q= after a t parameter.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class DuckDuckGoEngine extends SearchEngine {
    public DuckDuckGoEngine() {
        super("file:///android_asset/duckduckgo.png", "https://duckduckgo.com/?t=lightning&q=", R.string.search_engine_duckduckgo);
    }
}

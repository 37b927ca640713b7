/*
 * A fixed engine with a bundled asset icon and a query URL ending in q= for the search terms.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class BingEngine extends SearchEngine {
    public BingEngine() {
        super("file:///android_asset/bing.png", "https://www.bing.com/search?q=", R.string.search_engine_bing);
    }
}

/*
 * A fixed engine with a bundled asset icon and a query URL ending in p= for the search terms.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class YahooEngine extends SearchEngine {
    public YahooEngine() {
        super("file:///android_asset/yahoo.png", "https://search.yahoo.com/search?p=", R.string.search_engine_yahoo);
    }
}

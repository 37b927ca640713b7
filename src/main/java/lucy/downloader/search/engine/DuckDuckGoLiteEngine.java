/*
 * Uses the same icon as the full DuckDuckGo engine but points its query URL at the lite path.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class DuckDuckGoLiteEngine extends SearchEngine {
    public DuckDuckGoLiteEngine() {
        super("file:///android_asset/duckduckgo.png", "https://duckduckgo.com/lite/?t=lightning&q=", R.string.search_engine_duckduckgo_lite);
    }
}

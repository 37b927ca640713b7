/*
 * Passes SearchEngine an asset icon path, the Ask query prefix and its label string.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class AskEngine extends SearchEngine {
    public AskEngine() {
        super("file:///android_asset/ask.png", "https://www.ask.com/web?q=", R.string.search_engine_ask);
    }
}

/*
 * Passes SearchEngine an asset icon path, the Google query prefix with UTF-8 parameters and its
 * label.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class GoogleEngine extends SearchEngine {
    public GoogleEngine() {
        super("file:///android_asset/google.png", "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=", R.string.search_engine_google);
    }
}

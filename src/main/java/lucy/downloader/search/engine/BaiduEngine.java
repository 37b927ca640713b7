/*
 * A fixed engine with a bundled asset icon and a query URL ending in wd= for the search terms.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class BaiduEngine extends SearchEngine {
    public BaiduEngine() {
        super("file:///android_asset/baidu.png", "https://www.baidu.com/s?wd=", R.string.search_engine_baidu);
    }
}

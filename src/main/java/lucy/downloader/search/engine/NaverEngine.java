/*
 * A fixed engine with a bundled asset icon and a query URL ending in query= after an encoding
 * parameter.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class NaverEngine extends SearchEngine {
    public NaverEngine() {
        super("file:///android_asset/naver.png", "https://search.naver.com/search.naver?ie=utf8&query=", R.string.search_engine_naver);
    }
}

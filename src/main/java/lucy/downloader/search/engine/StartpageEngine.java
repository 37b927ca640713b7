/*
 * A fixed engine with a bundled asset icon and a query URL that sets the language before query=.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class StartpageEngine extends SearchEngine {
    public StartpageEngine() {
        super("file:///android_asset/startpage.png", "https://startpage.com/do/search?language=english&query=", R.string.search_engine_startpage);
    }
}

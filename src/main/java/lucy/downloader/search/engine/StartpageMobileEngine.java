/*
 * Uses the same icon as StartpageEngine but points its query URL at the mobile search path.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class StartpageMobileEngine extends SearchEngine {
    public StartpageMobileEngine() {
        super("file:///android_asset/startpage.png", "https://startpage.com/do/m/mobilesearch?language=english&query=", R.string.search_engine_startpage_mobile);
    }
}

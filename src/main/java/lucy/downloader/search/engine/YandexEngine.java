/*
 * A fixed engine with a bundled asset icon and a query URL that sets lr before text=.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class YandexEngine extends SearchEngine {
    public YandexEngine() {
        super("file:///android_asset/yandex.png", "https://yandex.ru/yandsearch?lr=21411&text=", R.string.search_engine_yandex);
    }
}

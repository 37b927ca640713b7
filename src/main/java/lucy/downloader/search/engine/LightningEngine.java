/*
 * The query URL comes from the caller, not a constant; the base constructor rejects a null URL
 * before this class's own check runs.
 */
package lucy.downloader.search.engine;

import com.lucy.videodownloaderforfacebook.R;

public final class LightningEngine extends SearchEngine {
    public LightningEngine(String queryUrl) {
        super("file:///android_asset/lightning.png", queryUrl, R.string.search_engine_custom);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(queryUrl, "queryUrl");
    }
}

/*
 * Callback that receives the ResolveInfo of the row tapped in the adapter's list.
 */
package lucy.downloader.videoplayer;

import android.content.pm.ResolveInfo;

public interface ResolveTargetListener {
    void onResolveSelected(ResolveInfo resolveInfo);
}

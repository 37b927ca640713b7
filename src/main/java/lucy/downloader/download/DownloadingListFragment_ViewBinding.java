/*
 * Fills the six view fields of DownloadingListFragment from a root view and clears them again in
 * unbind. Each findRequiredViewAsType lookup throws if the id is absent or the view has another
 * type, so a layout change must keep these ids and types.
 */
package lucy.downloader.download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.filesmanager.widget.EmptyLayout;

public class DownloadingListFragment_ViewBinding implements Unbinder {
    private DownloadingListFragment target;

    public DownloadingListFragment_ViewBinding(DownloadingListFragment downloadingListFragment, View view) {
        this.target = downloadingListFragment;
        downloadingListFragment.mFilesList = Utils.findRequiredViewAsType(view, R.id.ep, "field 'mFilesList'", RecyclerView.class);
        downloadingListFragment.mEmptyLayout = Utils.findRequiredViewAsType(view, R.id.dt, "field 'mEmptyLayout'", EmptyLayout.class);
        downloadingListFragment.facebook = Utils.findRequiredViewAsType(view, R.id.ej, "field 'facebook'", Button.class);
        downloadingListFragment.url = Utils.findRequiredViewAsType(view, R.id.nf, "field 'url'", Button.class);
        downloadingListFragment.tips = Utils.findRequiredViewAsType(view, R.id.bu, "field 'tips'", LinearLayout.class);
        downloadingListFragment.mNativeAdContainer = Utils.findRequiredViewAsType(view, R.id.id, "field 'mNativeAdContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        DownloadingListFragment target = this.target;
        // The target is nulled before the fields, so a second unbind call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields means the fragment stops holding the views after unbinding.
        target.mFilesList = null;
        target.mEmptyLayout = null;
        target.facebook = null;
        target.url = null;
        target.tips = null;
        target.mNativeAdContainer = null;
    }
}

/*
 * Hierarchy listener that turns on adjustViewBounds for every ImageView added directly to the
 * watched ViewGroup, so each view's bounds follow its drawable's aspect ratio; removals are
 * ignored.
 */
package lucy.ad.network;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {

    final AdmobEngine engine;


    ImageBoundsListener(AdmobEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}

package lucy.downloader.extensions;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.Unit;

public final class ViewExtensionsKt {
    /**
     * Removes this view from its parent; returns null when the view or its parent group is missing.
     */
    public static final Unit removeFromParent(View view) {
        Unit result = null;
        if (view != null) {
            ViewParent parent = view.getParent();
            // A parent that is not a ViewGroup is treated like no parent, so the cast never fails.
            ViewGroup parentGroup = (ViewGroup) (!(parent instanceof ViewGroup) ? null : parent);
            if (parentGroup != null) {
                parentGroup.removeView(view);
                // Unit is returned only when removeView was actually called.
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}

package lucy.downloader.extensions;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.Unit;

public final class ViewExtensionsKt {
    /**
     * Removes this view from its parent; returns null when the view or its parent group is missing.
     */
    public static final Unit removeFromParent(View $this$removeFromParent) {
        Unit result = null;
        if ($this$removeFromParent != null) {
            ViewParent parent = $this$removeFromParent.getParent();
            ViewGroup parent2 = (ViewGroup) (!(parent instanceof ViewGroup) ? null : parent);
            if (parent2 != null) {
                parent2.removeView($this$removeFromParent);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}

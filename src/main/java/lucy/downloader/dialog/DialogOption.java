package lucy.downloader.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One selectable dialog entry: a title resource, an optional icon and color, an enabled flag and
 * the action run on selection.
 */
public final class DialogOption {

    private final boolean enabled;
    private final Drawable icon;
    private final Function0<Unit> onClick;
    private final int color;
    private final int title;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void performClick() {
        onClick.invoke();
    }


    public final int getTitle() {
        return title;
    }

    public DialogOption(Drawable icon, int color, int title, boolean enabled, Function0<Unit> onClick) {
        super();
        this.icon = icon;
        this.color = color;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    // Default-arguments constructor: bits in defaults select the default icon, color and enabled values
    public DialogOption(Drawable drawable,
                        int color,
                        int title,
                        boolean enabled,
                        Function0 onClick,
                        int defaults,
                        DefaultConstructorMarker marker) {
        // Defaults bit 1 makes the icon null, bit 2 sets color Color.BLACK and bit 8 sets enabled
        // true. Title and onClick always come from the arguments.
        this((defaults & 1) != 0 ? (Drawable) null : drawable, (defaults & 2) != 0 ? Color.BLACK : color, title, (defaults & 8) != 0 ? true : enabled, onClick);
    }
}

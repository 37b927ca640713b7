package lucy.downloader.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The browser toolbar and its row of page buttons (back, forward, refresh, home, exit).
 */
public final class ToolbarView {
    private final Toolbar toolbar;
    private final View[] buttons;

    public ToolbarView(Toolbar toolbar, View... buttons) {
        this.toolbar = toolbar;
        this.buttons = buttons;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Forward is only enabled while the current page has a forward entry. */
    public void setButtonEnabled(int index, boolean enabled) {
        // index is a position among the buttons given to the constructor; out of range throws
        // ArrayIndexOutOfBoundsException.
        buttons[index].setEnabled(enabled);
        // Disabled buttons are dimmed to 40% opacity.
        buttons[index].setAlpha(enabled ? 1f : 0.4f);
    }
}

package lucy.downloader.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tip bubble shown under a tab (for example "your video is in Downloads"). While an interstitial
 * is pending its refresh is off: a bubble asked for then is shown once refresh is on again.
 */
public final class CardAdLayout {
    private final Activity activity;
    private final TextView content;
    private final PopupWindow popup;
    /**
     * Stored in dp and turned into px with the screen density each time the background is drawn.
     */
    private float radiusDp = 4f;
    private int marginPx;
    private boolean refreshEnabled = true;
    /**
     * The last request made while refresh was off. A newer one replaces it, so only the latest is
     * shown.
     */
    private Builder pending;

    public CardAdLayout(Activity activity) {
        this.activity = activity;
        this.content = new TextView(activity);
        this.content.setTextColor(0xFFFFFFFF);
        this.popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setOutsideTouchable(true);
    }

    /** Corner radius in dp; with redraw the shown bubble takes it at once. */
    public void setRadius(float radiusDp, boolean redraw) {
        this.radiusDp = radiusDp;
        // A bubble with a request waiting is not redrawn here; it takes the new radius when that
        // request shows.
        if (redraw && popup.isShowing() && pending == null) {
            applyBackground(currentColor);
        }
    }

    /** Inner margin in px; with redraw the shown bubble takes it at once. */
    public void setMargin(int marginPx, boolean redraw) {
        this.marginPx = marginPx;
        // Without redraw, the margin is used only at the next show.
        if (redraw) {
            content.setPadding(marginPx, marginPx, marginPx, marginPx);
        }
    }

    public Builder anchorTo(View anchor) {
        return new Builder(anchor);
    }

    /**
     * With clearPending false, a request waiting for refresh survives and still shows later.
     */
    public void dismiss(boolean clearPending) {
        if (clearPending) {
            pending = null;
        }
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public String getText() {
        return content.getText().toString();
    }

    /** Shows or hides the bubble's content without dropping it. */
    public void setAdVisible(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAdRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (enabled && pending != null) {
            Builder request = pending;
            // Cleared before showing, so the waiting request runs once.
            pending = null;
            request.show(request.text);
        }
    }

    /**
     * Default colour. A Builder made later starts from the colour last drawn.
     */
    private int currentColor = 0xFF1877F2;

    private void applyBackground(int color) {
        currentColor = color;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Example: 4 dp at density 2.0 gives an 8 px corner radius.
        background.setCornerRadius(radiusDp * activity.getResources().getDisplayMetrics().density);
        content.setBackground(background);
    }

    /** Where and how the bubble shows; show(String) shows it. */
    public final class Builder {
        final View anchor;
        int xOff;
        int yOff;
        /**
         * Taken when the Builder is made, so a colour drawn after that does not change it.
         */
        int color = currentColor;
        String text;

        Builder(View anchor) {
            this.anchor = anchor;
        }

        /** Offsets from the anchor's bottom-left corner, in dp when inDp, else in px. */
        public Builder offset(float xOff, float yOff, boolean inDp) {
            float scale = inDp ? activity.getResources().getDisplayMetrics().density : 1f;
            // Example: 8 dp at density 2.75 gives 22 px. Fractions are cut off, not rounded.
            this.xOff = (int) (xOff * scale);
            this.yOff = (int) (yOff * scale);
            return this;
        }

        /** Bubble colour. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Shows the bubble with text (later, if refresh is off). */
        public void show(String text) {
            this.text = text;
            if (!refreshEnabled) {
                // The refresh check comes before the anchor check, so the anchor is checked again
                // when the request finally shows.
                pending = this;
                return;
            }
            // No window token means the anchor is not attached. The request is then dropped, not
            // kept as pending.
            if (anchor == null || activity.isFinishing() || anchor.getWindowToken() == null) {
                return;
            }
            content.setText(text);
            content.setPadding(marginPx, marginPx, marginPx, marginPx);
            applyBackground(color);
            // Dismissed first so the bubble is placed again at this anchor and these offsets.
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup.showAsDropDown(anchor, xOff, yOff);
        }
    }
}

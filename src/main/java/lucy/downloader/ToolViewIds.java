package lucy.downloader;

import com.lucy.videodownloaderforfacebook.R;

/**
 * Further view ids looked up by name: the settings screen's toolbar and the link input of the
 * download-by-link tab (the same view as ViewIds.link_input).
 */
public final class ToolViewIds {
    /**
     * Holds the same value as ViewIds.toolbar.
     */
    public static final int toolbar = R.id.toolbar;
    /**
     * Holds the same value as ViewIds.link_input.
     */
    public static final int link_input = R.id.link_input;

    private ToolViewIds() {
    }
}

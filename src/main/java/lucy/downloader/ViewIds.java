package lucy.downloader;

import com.lucy.videodownloaderforfacebook.R;

/**
 * View ids looked up by name in the browser screen and the download-by-link tab; each one is the
 * R.id value of that view.
 */
public final class ViewIds {
    /**
     * Names are used exactly as callers look them up; some of them repeat the same id.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_layout = R.id.toolbar_layout;
    /**
     * A second name for toolbar_layout; both hold the same id.
     */
    public static final int TOOLBAR_LAYOUT = R.id.toolbar_layout;
    public static final int guide = R.id.guide;
    public static final int downloads_title = R.id.downloads_title;
    public static final int network_error = R.id.network_error;
    public static final int ad_container = R.id.ad_container;
    public static final int ll_guild = R.id.ll_guild;
    public static final int link_input = R.id.link_input;
    public static final int paste_button = R.id.paste_button;
    public static final int download_button = R.id.download_button;

    private ViewIds() {
    }
}

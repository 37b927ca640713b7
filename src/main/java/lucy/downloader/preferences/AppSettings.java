/*
 * Typed getters and setters over one SharedPreferences object, one pair per setting, each with a
 * fixed key and a default that is returned while the key has never been written. Many keys are
 * read or written under several method names: for example the four HINT_STAGE_ONE readers and the
 * four AD_FREE readers. Writing through any one of those names changes what all of its aliases
 * return. Every setter uses apply(), so the new value is visible to the next getter at once while
 * the write to disk happens in the background. No method combines two keys, so there is no call
 * order to respect.
 */
package lucy.downloader.preferences;

import android.content.SharedPreferences;

import lucy.downloader.config.ScreenLayoutChecker;
import lucy.downloader.download.DownloadDirectory;

/**
 * The app's settings on one SharedPreferences file. Names that callers use for one value (listed
 * together below) read and write the same key.
 */
public class AppSettings {
    /**
     * These strings are the names stored on disk; changing one leaves the old entry unread, and
     * its getter falls back to the default as if nothing had been stored.
     */
    private static final String COOKIES_ENABLED = "cookies_enabled";
    private static final String SEARCH_CHOICE = "search_choice";
    private static final String SEARCH_URL = "search_url";
    private static final String DOWNLOAD_LOCATION = "download_location";
    private static final String THEME_MODE = "theme_mode";
    private static final String DARK_MODE = "dark_mode";
    private static final String NIGHT_MODE = "night_mode";
    private static final String NEW_USER = "new_user";
    private static final String INSTALL_TIME = "install_time";
    private static final String INSTALL_TIME_SAVED = "install_time_saved";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String SPLASH_TIME = "splash_time";
    private static final String ADS_ENABLED = "ads_enabled";
    private static final String AD_FREE = "ad_free";
    private static final String AD_FREE_PRICE = "ad_free_price";
    private static final String AD_SWITCH_OPEN = "ad_switch_open";
    private static final String LAST_AD_SHOWN_TIME = "last_ad_shown_time";
    private static final String INTERSTITIAL_COUNT = "interstitial_count";
    private static final String REMOVE_ADS_PENDING = "remove_ads_pending";
    private static final String REMOVE_ADS_DONE = "remove_ads_done";
    private static final String HINT_STAGE_ONE = "hint_stage_one";
    private static final String HINT_STAGE_TWO = "hint_stage_two";
    private static final String RATED = "rated";
    private static final String MENU_HINT_SHOWN = "menu_hint_shown";
    private static final String GUIDE_DONE = "guide_done";
    private static final String DOWNLOADS_GUIDE_SHOWN = "downloads_guide_shown";
    private static final String HAS_NEW_DOWNLOADS = "has_new_downloads";
    private static final String DOWNLOADS_SELECTED = "downloads_selected";
    private static final String QUICK_DOWNLOAD_MODE = "quick_download_mode";
    private static final String DOWNLOAD_COMPLETE_NOTI = "download_complete_noti";
    private static final String WIFI_ONLY = "wifi_only";
    private static final String MAX_CONNECTIONS = "max_connections";
    private static final String DOWNLOAD_ALLOWED = "download_allowed";
    private static final String QUEUE_ENABLED = "queue_enabled";
    private static final String VIDEO_COUNT = "video_count";
    private static final String PIC_COUNT = "pic_count";
    private static final String OTHER_COUNT = "other_count";
    private static final String VIDEO_DOWNLOAD_COUNT = "video_download_count";
    private static final String DOWNLOAD_COUNT = "download_count";
    private static final String SHOW_PLAY_TIP = "show_play_tip";
    private static final String PLAY_TIP_COUNT = "play_tip_count";
    private static final String LAST_PLAY_TIP_TIME = "last_play_tip_time";
    private static final String UPDATE_REMINDER_TIME = "update_reminder_time";
    private static final String UPDATE_REMINDER_INTERVAL_DAYS = "update_reminder_interval_days";
    private static final String NAVIGATION_VERSION = "navigation_version";
    private static final String HOMEPAGE = "homepage";

    /**
     * The only state; every accessor goes straight to it, so values are never cached in this
     * class.
     */
    private final SharedPreferences prefs;
    private final ScreenLayoutChecker screen;

    public AppSettings(SharedPreferences prefs, ScreenLayoutChecker screen) {
        this.prefs = prefs;
        this.screen = screen;
    }

    /**
     * Cookies count as on until something stores false.
     */
    public boolean getCookiesEnabled() {
        return prefs.getBoolean(COOKIES_ENABLED, true);
    }

    /**
     * Reads 1 until a choice is stored; this class only reads the key and never writes it.
     */
    public int getSearchChoice() {
        return prefs.getInt(SEARCH_CHOICE, 1);
    }

    /**
     * The fallback is a query prefix that the search term is appended to; it is used until a value
     * is stored under this key.
     */
    public String getSearchUrl() {
        return prefs.getString(SEARCH_URL, "https://www.google.com/search?q=");
    }

    /**
     * Returns the built-in start page until a homepage is stored.
     */
    public String getHomepage() {
        return prefs.getString(HOMEPAGE, "https://m.facebook.com/");
    }

    /**
     * Java evaluates resolvePath(null, null) before getString runs, so the default folder is
     * computed on every call, even when a stored location exists.
     */
    public String getDownloadLocation() {
        return prefs.getString(DOWNLOAD_LOCATION, DownloadDirectory.resolvePath(null, null));
    }

    /**
     * Same key and default as getDownloadLocation, so the two always agree.
     */
    public String getDownloadPath() {
        return prefs.getString(DOWNLOAD_LOCATION, DownloadDirectory.resolvePath(null, null));
    }

    /**
     * apply() updates the in-memory value at once and writes to disk asynchronously, so a getter
     * called right after sees the new path.
     */
    public void setDownloadLocation(String value) {
        prefs.edit().putString(DOWNLOAD_LOCATION, value).apply();
    }

    /**
     * THEME_MODE, DARK_MODE and NIGHT_MODE are separate keys; each is read on its own, and this
     * class writes none of them.
     */
    public int getThemeMode() {
        return prefs.getInt(THEME_MODE, 0);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(DARK_MODE, false);
    }

    public boolean isNightMode() {
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    /**
     * True until setNewUser(false) is stored, so a fresh install counts as a new user.
     */
    public boolean isNewUser() {
        return prefs.getBoolean(NEW_USER, true);
    }

    public void setNewUser(boolean value) {
        prefs.edit().putBoolean(NEW_USER, value).apply();
    }

    /**
     * 0 means no install time has been stored yet.
     */
    public long getInstallTime() {
        return prefs.getLong(INSTALL_TIME, 0L);
    }

    /**
     * Reads the INSTALL_TIME key, so it returns exactly what getInstallTime returns, including 0
     * before setInstallTime is first called.
     */
    public long getLastPromptTime() {
        return prefs.getLong(INSTALL_TIME, 0L);
    }

    public void setInstallTime(long value) {
        prefs.edit().putLong(INSTALL_TIME, value).apply();
    }

    /**
     * A separate key from the time itself; setting one never changes the other.
     */
    public boolean isInstallTimeSaved() {
        return prefs.getBoolean(INSTALL_TIME_SAVED, false);
    }

    public void setInstallTimeSaved(boolean value) {
        prefs.edit().putBoolean(INSTALL_TIME_SAVED, value).apply();
    }

    /**
     * Starts at 0; a caller that counts launches reads the value, adds one and writes it back, as
     * two separate calls.
     */
    public int getLaunchCount() {
        return prefs.getInt(LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int value) {
        prefs.edit().putInt(LAUNCH_COUNT, value).apply();
    }

    /**
     * Write-only in this class; no getter here reads SPLASH_TIME.
     */
    public void setSplashTime(long value) {
        prefs.edit().putLong(SPLASH_TIME, value).apply();
    }

    /**
     * isAdsEnabled, isAdAllowed and isExitAdEnabled all read ADS_ENABLED with the same default of
     * true, so they can never disagree.
     */
    public boolean isAdsEnabled() {
        return prefs.getBoolean(ADS_ENABLED, true);
    }

    public boolean isAdAllowed() {
        return prefs.getBoolean(ADS_ENABLED, true);
    }

    public boolean isExitAdEnabled() {
        return prefs.getBoolean(ADS_ENABLED, true);
    }

    /**
     * isAdsRemoved, isAdFree, isPremiumUser and getPremium all read AD_FREE, which only setAdFree
     * writes; all four return false until that is called with true.
     */
    public boolean isAdsRemoved() {
        return prefs.getBoolean(AD_FREE, false);
    }

    public boolean isAdFree() {
        return prefs.getBoolean(AD_FREE, false);
    }

    public boolean isPremiumUser() {
        return prefs.getBoolean(AD_FREE, false);
    }

    public boolean getPremium() {
        return prefs.getBoolean(AD_FREE, false);
    }

    public void setAdFree(boolean value) {
        prefs.edit().putBoolean(AD_FREE, value).apply();
    }

    /**
     * Empty until setAdFreeSkuInfo stores a string under the same key.
     */
    public String getPriceText() {
        return prefs.getString(AD_FREE_PRICE, "");
    }

    public void setAdFreeSkuInfo(String value) {
        prefs.edit().putString(AD_FREE_PRICE, value).apply();
    }

    public boolean isAdSwitchOpen() {
        return prefs.getBoolean(AD_SWITCH_OPEN, false);
    }

    public void setAdSwitchOpen(boolean value) {
        prefs.edit().putBoolean(AD_SWITCH_OPEN, value).apply();
    }

    /**
     * 0 means no ad has been recorded; the unit is whatever the caller passed to
     * setLastAdShownTime.
     */
    public long getLastAdShownTime() {
        return prefs.getLong(LAST_AD_SHOWN_TIME, 0L);
    }

    public void setLastAdShownTime(long value) {
        prefs.edit().putLong(LAST_AD_SHOWN_TIME, value).apply();
    }

    /**
     * Starts at 0 and only changes through setInterstitialCount.
     */
    public int getInterstitialCount() {
        return prefs.getInt(INTERSTITIAL_COUNT, 0);
    }

    public void setInterstitialCount(int value) {
        prefs.edit().putInt(INTERSTITIAL_COUNT, value).apply();
    }

    /**
     * REMOVE_ADS_PENDING and REMOVE_ADS_DONE are independent flags; setting one does not clear the
     * other.
     */
    public boolean isRemoveAdsPending() {
        return prefs.getBoolean(REMOVE_ADS_PENDING, false);
    }

    public void setRemoveAdsPending(boolean value) {
        prefs.edit().putBoolean(REMOVE_ADS_PENDING, value).apply();
    }

    public boolean isRemoveAdsDone() {
        return prefs.getBoolean(REMOVE_ADS_DONE, false);
    }

    public void setRemoveAdsDone(boolean value) {
        prefs.edit().putBoolean(REMOVE_ADS_DONE, value).apply();
    }

    /**
     * Four readers share HINT_STAGE_ONE with isPromptDismissed further down: after
     * setPromptShown(true), isRateReminderStarted, isEarlyRemoveAdsHintShown,
     * isSecondPromptEnabled and isPromptDismissed all return true as well.
     */
    public boolean isRateReminderStarted() {
        return prefs.getBoolean(HINT_STAGE_ONE, false);
    }

    public boolean isEarlyRemoveAdsHintShown() {
        return prefs.getBoolean(HINT_STAGE_ONE, false);
    }

    public boolean isPromptShown() {
        return prefs.getBoolean(HINT_STAGE_ONE, false);
    }

    public boolean isSecondPromptEnabled() {
        return prefs.getBoolean(HINT_STAGE_ONE, false);
    }

    /**
     * setRateReminderStarted, setEarlyRemoveAdsHintShown and setPromptShown all write the same
     * HINT_STAGE_ONE key, so the last call wins.
     */
    public void setRateReminderStarted(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_ONE, value).apply();
    }

    public void setEarlyRemoveAdsHintShown(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_ONE, value).apply();
    }

    public void setPromptShown(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_ONE, value).apply();
    }

    /**
     * isRateReminderDone, isLateRemoveAdsHintShown and isSecondPromptShown share HINT_STAGE_TWO,
     * which is a separate key from stage one.
     */
    public boolean isRateReminderDone() {
        return prefs.getBoolean(HINT_STAGE_TWO, false);
    }

    public boolean isLateRemoveAdsHintShown() {
        return prefs.getBoolean(HINT_STAGE_TWO, false);
    }

    public boolean isSecondPromptShown() {
        return prefs.getBoolean(HINT_STAGE_TWO, false);
    }

    /**
     * Any of these three setters flips all three stage-two readers at once.
     */
    public void setRateReminderDone(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_TWO, value).apply();
    }

    public void setLateRemoveAdsHintShown(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_TWO, value).apply();
    }

    public void setSecondPromptShown(boolean value) {
        prefs.edit().putBoolean(HINT_STAGE_TWO, value).apply();
    }

    /**
     * Reads HINT_STAGE_ONE, not a key of its own, so it follows the stage-one setters.
     */
    public boolean isPromptDismissed() {
        return prefs.getBoolean(HINT_STAGE_ONE, false);
    }

    /**
     * Stored under its own RATED key, apart from both hint stages.
     */
    public void setRated(boolean value) {
        prefs.edit().putBoolean(RATED, value).apply();
    }

    /**
     * isMenuHintSeen, isMoreIconHighlighted, isOverflowIconChanged and isRateDialogShown all read
     * MENU_HINT_SHOWN; any of the three setters below turns all four true.
     */
    public boolean isMenuHintSeen() {
        return prefs.getBoolean(MENU_HINT_SHOWN, false);
    }

    public boolean isMoreIconHighlighted() {
        return prefs.getBoolean(MENU_HINT_SHOWN, false);
    }

    public boolean isOverflowIconChanged() {
        return prefs.getBoolean(MENU_HINT_SHOWN, false);
    }

    public boolean isRateDialogShown() {
        return prefs.getBoolean(MENU_HINT_SHOWN, false);
    }

    public void setMenuHintShown(boolean value) {
        prefs.edit().putBoolean(MENU_HINT_SHOWN, value).apply();
    }

    public void setMoreIconHighlighted(boolean value) {
        prefs.edit().putBoolean(MENU_HINT_SHOWN, value).apply();
    }

    public void setOverflowIconChanged(boolean value) {
        prefs.edit().putBoolean(MENU_HINT_SHOWN, value).apply();
    }

    /**
     * isGuideDone and isHomeGuideShown read GUIDE_DONE, which setGuideDismissed writes.
     */
    public boolean isGuideDone() {
        return prefs.getBoolean(GUIDE_DONE, false);
    }

    public boolean isHomeGuideShown() {
        return prefs.getBoolean(GUIDE_DONE, false);
    }

    public void setGuideDismissed(boolean value) {
        prefs.edit().putBoolean(GUIDE_DONE, value).apply();
    }

    /**
     * Uses DOWNLOADS_GUIDE_SHOWN, a key separate from GUIDE_DONE, so isGuideShown and isGuideDone
     * can differ.
     */
    public boolean isGuideShown() {
        return prefs.getBoolean(DOWNLOADS_GUIDE_SHOWN, false);
    }

    public void markGuideShown(boolean value) {
        prefs.edit().putBoolean(DOWNLOADS_GUIDE_SHOWN, value).apply();
    }

    /**
     * setShowDownloadBadge and setHasNewDownloads write the same key that hasNewDownloads reads.
     */
    public void setShowDownloadBadge(boolean value) {
        prefs.edit().putBoolean(HAS_NEW_DOWNLOADS, value).apply();
    }

    public void setHasNewDownloads(boolean value) {
        prefs.edit().putBoolean(HAS_NEW_DOWNLOADS, value).apply();
    }

    public boolean hasNewDownloads() {
        return prefs.getBoolean(HAS_NEW_DOWNLOADS, false);
    }

    public boolean getDownloadsSelected() {
        return prefs.getBoolean(DOWNLOADS_SELECTED, false);
    }

    public void setDownloadsSelected(boolean value) {
        prefs.edit().putBoolean(DOWNLOADS_SELECTED, value).apply();
    }

    /**
     * isAutoDownload and isClipboardDetectEnabled both read QUICK_DOWNLOAD_MODE and default to
     * true; only setAutoDownload writes it.
     */
    public boolean isAutoDownload() {
        return prefs.getBoolean(QUICK_DOWNLOAD_MODE, true);
    }

    public boolean isClipboardDetectEnabled() {
        return prefs.getBoolean(QUICK_DOWNLOAD_MODE, true);
    }

    public void setAutoDownload(boolean value) {
        prefs.edit().putBoolean(QUICK_DOWNLOAD_MODE, value).apply();
    }

    /**
     * isCompleteNotification and isCompletionDialogEnabled share DOWNLOAD_COMPLETE_NOTI, which
     * defaults to true.
     */
    public boolean isCompleteNotification() {
        return prefs.getBoolean(DOWNLOAD_COMPLETE_NOTI, true);
    }

    public boolean isCompletionDialogEnabled() {
        return prefs.getBoolean(DOWNLOAD_COMPLETE_NOTI, true);
    }

    public void setCompleteNotification(boolean value) {
        prefs.edit().putBoolean(DOWNLOAD_COMPLETE_NOTI, value).apply();
    }

    public boolean isWifiOnly() {
        return prefs.getBoolean(WIFI_ONLY, false);
    }

    /**
     * Returns 3 when unset; the stored value is returned without any range check.
     */
    public int getMaxConnections() {
        return prefs.getInt(MAX_CONNECTIONS, 3);
    }

    /**
     * False until setDownloadAllowed(true) is stored.
     */
    public boolean isDownloadAllowed() {
        return prefs.getBoolean(DOWNLOAD_ALLOWED, false);
    }

    public void setDownloadAllowed(boolean value) {
        prefs.edit().putBoolean(DOWNLOAD_ALLOWED, value).apply();
    }

    public boolean isQueueEnabled() {
        return prefs.getBoolean(QUEUE_ENABLED, false);
    }

    public void setQueueEnabled(boolean value) {
        prefs.edit().putBoolean(QUEUE_ENABLED, value).apply();
    }

    /**
     * VIDEO_COUNT, PIC_COUNT and OTHER_COUNT are three separate counters, each starting at 0.
     */
    public int getVideoCount() {
        return prefs.getInt(VIDEO_COUNT, 0);
    }

    public void setVideoCount(int value) {
        prefs.edit().putInt(VIDEO_COUNT, value).apply();
    }

    public int getPicCount() {
        return prefs.getInt(PIC_COUNT, 0);
    }

    public void setPicCount(int value) {
        prefs.edit().putInt(PIC_COUNT, value).apply();
    }

    public int getOtherCount() {
        return prefs.getInt(OTHER_COUNT, 0);
    }

    public void setOtherCount(int value) {
        prefs.edit().putInt(OTHER_COUNT, value).apply();
    }

    public int getVideoDownloadCount() {
        return prefs.getInt(VIDEO_DOWNLOAD_COUNT, 0);
    }

    public void setVideoDownloadCount(int value) {
        prefs.edit().putInt(VIDEO_DOWNLOAD_COUNT, value).apply();
    }

    /**
     * DOWNLOAD_COUNT is separate from VIDEO_DOWNLOAD_COUNT; updating one leaves the other
     * unchanged.
     */
    public int getDownloadCount() {
        return prefs.getInt(DOWNLOAD_COUNT, 0);
    }

    public void setDownloadCount(int value) {
        prefs.edit().putInt(DOWNLOAD_COUNT, value).apply();
    }

    /**
     * The tip is shown until setShowPlayTip(false) is stored.
     */
    public boolean shouldShowPlayTip() {
        return prefs.getBoolean(SHOW_PLAY_TIP, true);
    }

    public void setShowPlayTip(boolean value) {
        prefs.edit().putBoolean(SHOW_PLAY_TIP, value).apply();
    }

    public int getPlayTipCount() {
        return prefs.getInt(PLAY_TIP_COUNT, 0);
    }

    public void setPlayTipCount(int value) {
        prefs.edit().putInt(PLAY_TIP_COUNT, value).apply();
    }

    public long getLastPlayTipTime() {
        return prefs.getLong(LAST_PLAY_TIP_TIME, 0L);
    }

    public void setLastPlayTipTime(long value) {
        prefs.edit().putLong(LAST_PLAY_TIP_TIME, value).apply();
    }

    /**
     * 0 means no reminder time has been stored.
     */
    public long getUpdateReminderTime() {
        return prefs.getLong(UPDATE_REMINDER_TIME, 0L);
    }

    public void setUpdateReminderTime(long value) {
        prefs.edit().putLong(UPDATE_REMINDER_TIME, value).apply();
    }

    /**
     * Defaults to 3 days; this class only reads the key.
     */
    public int getUpdateReminderIntervalDays() {
        return prefs.getInt(UPDATE_REMINDER_INTERVAL_DAYS, 3);
    }

    /**
     * 0 until setNavigationVersion stores a value.
     */
    public int getNavigationVersion() {
        return prefs.getInt(NAVIGATION_VERSION, 0);
    }

    public void setNavigationVersion(int value) {
        prefs.edit().putInt(NAVIGATION_VERSION, value).apply();
    }
}

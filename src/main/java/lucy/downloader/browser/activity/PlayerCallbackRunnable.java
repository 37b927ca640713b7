package lucy.downloader.browser.activity;

/**
 * Resumes the current tab of the owning activity.
 */
final class PlayerCallbackRunnable implements Runnable {
    final PlayerCallback owner;

    PlayerCallbackRunnable(PlayerCallback playerCallback) {
        this.owner = playerCallback;
    }

    @Override
    public final void run() {
        this.owner.activity.getTabManager().resumeCurrentTab();
    }
}

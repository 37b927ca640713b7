package lucy.downloader.browser.activity;

/**
 * Resumes the current tab of the owning activity.
 */
final class PlayerCallbackRunnable implements Runnable {
    final MessageHandler owner;

    PlayerCallbackRunnable(MessageHandler playerCallback) {
        this.owner = playerCallback;
    }

    @Override
    public final void run() {
        this.owner.getActivity().getTabManager().resumeCurrentTab();
    }
}

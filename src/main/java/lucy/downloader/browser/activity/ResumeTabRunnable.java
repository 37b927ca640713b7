/*
 * Runnable that reaches the activity through its MessageHandler owner and resumes the tab
 * manager's current tab.
 */
package lucy.downloader.browser.activity;

final class ResumeTabRunnable implements Runnable {
    final MessageHandler owner;

    ResumeTabRunnable(MessageHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        this.owner.getActivity().getTabManager().resumeCurrentTab();
    }
}

package lucy.downloader.update;

import lucy.downloader.preferences.AppSettings;

/**
 * Member injector that sets the reminder UpdateDialog uses for its snooze check.
 */
public final class UpdateDialogInjector {
    /**
     * Member injection.
     */
    public static void setReminder(UpdateDialog updateDialog, AppSettings reminder) {
        updateDialog.reminder = reminder;
    }
}

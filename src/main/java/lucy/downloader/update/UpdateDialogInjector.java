package lucy.downloader.update;

import lucy.downloader.preferences.AppSettings;

/**
 * Member injector that sets the reminder SettingsFragment uses for its snooze check.
 */
public final class UpdateDialogInjector {
    /**
     * Member injection.
     */
    public static void setReminder(SettingsFragment settingsFragment, AppSettings reminder) {
        settingsFragment.reminder = reminder;
    }
}

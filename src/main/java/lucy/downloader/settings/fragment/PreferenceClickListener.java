/*
 * Runs a row's action on click, passing it the SummaryUpdater captured at construction; returning
 * true marks the click as handled.
 */
package lucy.downloader.settings.fragment;

import android.preference.Preference;

import kotlin.jvm.functions.Function1;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    final boolean clickable;
    final String id;
    final Function1 onAction;
    final lucy.downloader.settings.fragment.SummaryUpdater updater;

    PreferenceClickListener(lucy.downloader.settings.fragment.SummaryUpdater updater, boolean clickable, String id, Function1 onAction) {
        super();
        this.updater = updater;
        this.clickable = clickable;
        this.id = id;
        this.onAction = onAction;
    }

    @Override public final boolean onPreferenceClick(Preference preference) {
        // Every click sends the same captured updater, not one built from the clicked preference.
        this.onAction.invoke(this.updater);
        return true;
    }
}

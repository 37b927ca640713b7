/*
 * Wraps a single non-null Preference, throwing on null; instances reach row actions such as
 * DownloadLocationFunction.
 */
package lucy.downloader.settings.fragment;

import android.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryUpdater {
    private final Preference preference;

    public SummaryUpdater(Preference preference) {
        Intrinsics.checkParameterIsNotNull(preference, "preference");
        this.preference = preference;
    }
}

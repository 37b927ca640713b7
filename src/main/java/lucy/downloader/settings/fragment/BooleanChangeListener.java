/*
 * Bridges an Android preference change to a Kotlin callback by casting the new value to Boolean
 * and passing it on.
 */
package lucy.downloader.settings.fragment;

import android.preference.Preference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class BooleanChangeListener implements Preference.OnPreferenceChangeListener {
    final boolean checked;
    final boolean enabled;
    final String title;
    final Function1 callback;

    BooleanChangeListener(boolean checked, boolean enabled, String title, Function1 callback) {
        super();
        this.checked = checked;
        this.enabled = enabled;
        this.title = title;
        this.callback = callback;
    }

    @Override public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null new value throws here before the callback runs; a non-Boolean value fails at the
        // cast instead.
        Intrinsics.checkParameterIsNotNull(newValue, "any");
        this.callback.invoke((Boolean)newValue);
        // Returning true tells Android to accept and store the new value.
        return true;
    }
}

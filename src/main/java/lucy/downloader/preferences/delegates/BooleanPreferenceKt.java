/*
 * Lets a SharedPreferences act as the receiver of a boolean delegate. It checks the receiver and
 * key name for null, then returns a new BooleanPreference bound to them.
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class BooleanPreferenceKt {
  public static final ReadWriteProperty<Object, Boolean> booleanPreference(SharedPreferences receiver, String name, boolean defaultValue) {
    Intrinsics.checkParameterIsNotNull(receiver, "$this$booleanPreference");
    Intrinsics.checkParameterIsNotNull(name, "name");
    return new BooleanPreference(name, defaultValue, receiver);
  }
}

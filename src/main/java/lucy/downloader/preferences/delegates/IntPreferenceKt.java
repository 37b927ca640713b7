/*
 * Lets a SharedPreferences act as the receiver of an int delegate. It checks the receiver and name
 * for null and returns a new IntPreference bound to them.
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class IntPreferenceKt {
  public static final ReadWriteProperty<Object, Integer> intPreference(SharedPreferences receiver, String name, int defaultValue) {
    Intrinsics.checkParameterIsNotNull(receiver, "$this$intPreference");
    Intrinsics.checkParameterIsNotNull(name, "name");
    return new IntPreference(name, defaultValue, receiver);
  }
}

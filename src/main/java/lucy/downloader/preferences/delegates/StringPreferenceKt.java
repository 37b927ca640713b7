/*
 * Lets a SharedPreferences act as the receiver of a String delegate. It checks the receiver, key
 * name and default value for null, then returns a new StringPreference bound to them.
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class StringPreferenceKt {
  public static final ReadWriteProperty<Object, String> stringPreference(SharedPreferences receiver, String name, String defaultValue) {
    Intrinsics.checkParameterIsNotNull(receiver, "$this$stringPreference");
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
    return new StringPreference(name, defaultValue, receiver);
  }
}

/*
 * Lets a SharedPreferences act as the receiver of a long delegate. It checks the receiver and name
 * for null and returns a new LongPreference bound to them.
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

public final class LongPreferenceKt {
  public static final ReadWriteProperty<Object, Long> longPreference(SharedPreferences receiver, String name, long defaultValue) {
    Intrinsics.checkParameterIsNotNull(receiver, "$this$longPreference");
    Intrinsics.checkParameterIsNotNull(name, "name");
    return new LongPreference(name, defaultValue, receiver);
  }
}

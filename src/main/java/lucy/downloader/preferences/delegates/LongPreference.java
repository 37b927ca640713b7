/*
 * A Kotlin property delegate that stores a long property under one SharedPreferences key. getValue
 * and setValue forward to load and store, which require a non-null thisRef and property. Reads
 * fall back to defaultValue when the key is missing, and writes are committed with apply().
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class LongPreference implements ReadWriteProperty {

  private final String key;
  private final long defaultValue;
  private final SharedPreferences preferences;

  public LongPreference(String name, long defaultValue, SharedPreferences preferences) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(preferences, "preferences");
    this.key = name;
    this.defaultValue = defaultValue;
    this.preferences = preferences;
  }

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return load(thisRef, property);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object value) {
    // Any Number is converted with longValue(), so fractional values are truncated. For example, a
    // Double of 2.9 would be stored as 2.
    store(thisRef, property, ((Number) value).longValue());
  }

  public void store(Object thisRef, KProperty<?> property, long value) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    this.preferences.edit().putLong(this.key, value).apply();
  }

  public Long load(Object thisRef, KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // Returns defaultValue when the key is absent; the result is autoboxed to Long.
    return this.preferences.getLong(this.key, this.defaultValue);
  }
}

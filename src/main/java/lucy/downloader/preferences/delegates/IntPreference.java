/*
 * A Kotlin property delegate that stores an int property under one SharedPreferences key. getValue
 * and setValue forward to load and store, which require a non-null thisRef and property. Reads
 * fall back to defaultValue when the key is missing, and writes are committed with apply().
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class IntPreference implements ReadWriteProperty {

  private final String key;
  private final int defaultValue;
  private final SharedPreferences preferences;

  public IntPreference(String name, int defaultValue, SharedPreferences preferences) {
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
    // Casts to Number rather than Integer, so any boxed number is accepted and narrowed by
    // intValue(). For example, a Long of 4294967297 would be stored as 1.
    store(thisRef, property, ((Number) value).intValue());
  }

  public void store(Object thisRef, KProperty<?> property, int value) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    this.preferences.edit().putInt(this.key, value).apply();
  }

  public Integer load(Object thisRef, KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // The primitive from getInt is autoboxed into the returned Integer; defaultValue is used when
    // the key is absent.
    return this.preferences.getInt(this.key, this.defaultValue);
  }
}

/*
 * A Kotlin property delegate that stores a String property under one SharedPreferences key. Unlike
 * the numeric and boolean delegates, it also requires a non-null default and a non-null written
 * value. That makes the property non-nullable in both directions: reads return the stored string
 * or the default, and writes are committed with apply().
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class StringPreference implements ReadWriteProperty {

  private final String key;
  private final String defaultValue;
  private final SharedPreferences preferences;

  public StringPreference(String name, String defaultValue, SharedPreferences preferences) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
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
    store(thisRef, property, (String) value);
  }

  public void store(Object thisRef, KProperty<?> property, String value) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // A null value is rejected here, so this delegate cannot be used to clear the key by writing
    // null.
    Intrinsics.checkParameterIsNotNull(value, "value");
    this.preferences.edit().putString(this.key, value).apply();
  }

  public String load(Object thisRef, KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // With a non-null default, an absent key yields defaultValue.
    String string = this.preferences.getString(this.key, this.defaultValue);
    if (string != null) {
      return string;
    }
    // getString is declared to possibly return null, so the null case is routed to throwNpe, which
    // raises a NullPointerException. The following throw null is never reached.
    Intrinsics.throwNpe();
    throw null;
  }
}

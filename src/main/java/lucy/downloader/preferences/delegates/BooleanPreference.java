/*
 * A Kotlin property delegate that backs a boolean property with one SharedPreferences key. The
 * untyped getValue and setValue overrides forward to load and store. Both of those reject a null
 * thisRef or property. Reads fall back to the default value, and writes go through an editor
 * committed with apply().
 */
package lucy.downloader.preferences.delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class BooleanPreference implements ReadWriteProperty {

  private final String key;
  private final boolean defaultValue;
  private final SharedPreferences preferences;

  public BooleanPreference(String name, boolean defaultValue, SharedPreferences preferences) {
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
    // The boxed value is cast to Boolean and unboxed, so a null or non-Boolean value throws here
    // before anything is written.
    store(thisRef, property, ((Boolean) value).booleanValue());
  }

  public void store(Object thisRef, KProperty<?> property, boolean value) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // load right after this sees the new value.
    this.preferences.edit().putBoolean(this.key, value).apply();
  }

  public Boolean load(Object thisRef, KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
    Intrinsics.checkParameterIsNotNull(property, "property");
    // Returns defaultValue when the key is absent. The property argument is only null-checked; the
    // key always comes from the constructor.
    return this.preferences.getBoolean(this.key, this.defaultValue);
  }
}

/*
 * Gives settings screens built on the framework PreferenceFragment a common base. onCreate
 * inflates the XML resource that a subclass names. Subclasses then bind preferences by key through
 * the helper methods, which set the enabled state and an optional summary and attach a listener
 * wrapping the caller's callback. A cache map is cleared whenever the view is destroyed.
 */
package lucy.downloader.settings.fragment

import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.PreferenceFragment
import androidx.annotation.XmlRes

abstract class BasePreferenceFragment : PreferenceFragment() {
    private var cache: HashMap<Any, Any?>? = null

    /**
     * The resource is only loaded in onCreate, so the helpers can only find keys once
     * super.onCreate has run.
     */
    @XmlRes
    protected abstract fun getPreferencesResId(): Int

    protected fun clickablePreference(
            preference: String,
            enabled: Boolean = true,
            currentValue: String? = null,
            onClick: () -> Unit
    ) {
        // The cast makes overload resolution pick the SummaryUpdater variant, so a no-argument
        // handler goes through the same listener wiring.
        clickablePreference(preference, enabled, currentValue, CallbackInvoker(onClick) as (SummaryUpdater) -> Unit)
    }

    protected fun clickablePreference(
            preference: String,
            enabled: Boolean = true,
            currentValue: String? = null,
            onClick: (SummaryUpdater) -> Unit
    ) {
        // A key missing from the XML makes findPreference return null, and setting isEnabled on it
        // then throws a NullPointerException.
        findPreference(preference).apply {
            this.isEnabled = enabled
            // A null currentValue leaves the summary from the XML as it is.
            currentValue?.let { this.summary = it }
            onPreferenceClickListener = PreferenceClickListener(
                    SummaryUpdater(this),
                    enabled,
                    currentValue,
                    onClick
            )
        }
    }

    /**
     * The cast throws ClassCastException if the key belongs to a preference that is not a
     * checkbox.
     */
    protected fun checkBoxPreference(
            preference: String,
            defaultValue: Boolean,
            enabled: Boolean = true,
            currentValue: String? = null,
            onCheckChange: (Boolean) -> Unit
    ) {
        (findPreference(preference) as CheckBoxPreference).apply {
            // The checked state is forced to defaultValue on every bind, whatever was shown
            // before.
            this.isChecked = defaultValue
            this.isEnabled = enabled
            currentValue?.let { this.summary = currentValue }
            onPreferenceChangeListener = BooleanChangeListener(
                    defaultValue,
                    enabled,
                    currentValue,
                    onCheckChange
            )
        }
    }

    open fun clearCache() {
        cache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(getPreferencesResId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so subclasses overriding clearCache get called there too.
        clearCache()
    }
}

/*
 * Stores the language picked in a radio group and recreates the hosting activity, but only when
 * the pick differs from the stored language.
 */
package app.profile

import android.widget.RadioGroup
import com.sytavia.rwanda.R

class LanguageChangeListener(val fragment: SettingsFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any checked button other than langKinyarwanda maps to "en".
        val newLang = if (checkedId == R.id.langKinyarwanda) "rw" else "en"
        val preferencesManager = this.fragment.preferencesManager
        val old = preferencesManager.prefs.getString("app_language", "en")
        // A missing stored value counts as "en", so picking English with nothing stored changes
        // nothing.
        if (newLang != (if (old != null) old else "en")) {
            val manager = this.fragment.preferencesManager
            manager.prefs.edit().putString("app_language", newLang).apply()
            this.fragment.requireActivity().recreate()
        }
    }
}

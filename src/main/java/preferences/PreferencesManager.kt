package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, in one SharedPreferences file: the selected profile (-1L = none), the
 * onboarding flag ("onboarding_done"), bedtime lock, MoMo payment details, manager PIN flag and
 * reader options are read and written through [prefs].
 */
class PreferencesManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("sytavia_prefs", Context.MODE_PRIVATE)

    fun getSelectedProfileId(): Long = prefs.getLong(KEY_SELECTED_PROFILE, -1L)

    fun setSelectedProfileId(id: Long) = prefs.edit().putLong(KEY_SELECTED_PROFILE, id).apply()

    fun clearSelectedProfile() = setSelectedProfileId(-1L)

    companion object {
        const val KEY_SELECTED_PROFILE = "selected_profile_id"
    }
}

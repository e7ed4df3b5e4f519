/*
 * Wraps two private SharedPreferences files with typed helpers for the selected profile id,
 * manager PIN hashing and checking, and recovery-code parsing; callers may also edit prefs
 * directly with their own keys. Writes use apply, so in-memory values change at once and the disk
 * write follows asynchronously.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import org.mindrot.jbcrypt.BCrypt

/**
 * The app's settings, in one SharedPreferences file: the selected profile (-1L = none), the
 * onboarding flag ("onboarding_done"), bedtime lock, MoMo payment details, manager PIN flag and
 * reader options are read and written through [prefs]. The manager PIN hash lives apart, in
 * [securePrefs].
 */
class PreferencesManager(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("sytavia_prefs", Context.MODE_PRIVATE)

    val securePrefs: SharedPreferences = context.getSharedPreferences("sytavia_secure_prefs", Context.MODE_PRIVATE)

    fun getSelectedProfileId(): Long = prefs.getLong(KEY_SELECTED_PROFILE, -1L)

    fun setSelectedProfileId(id: Long) = prefs.edit().putLong(KEY_SELECTED_PROFILE, id).apply()

    /**
     * Writes the same -1L that getSelectedProfileId returns by default, so a cleared selection and
     * one never set look alike.
     */
    fun clearSelectedProfile() = setSelectedProfileId(-1L)

    /** Stores a BCrypt hash of the manager PIN and marks it set. */
    fun saveManagerPin(pin: String) {
        // gensalt makes a fresh random salt on each call, so saving the same PIN twice stores
        // different hashes; checkpw reads the salt back out of the stored hash.
        securePrefs.edit().putString("manager_pin_hash", BCrypt.hashpw(pin, BCrypt.gensalt())).apply()
        // The flag goes to prefs, not securePrefs, and is written after the hash.
        prefs.edit().putBoolean("manager_pin_set", true).apply()
    }

    /** False when no PIN is stored or the stored hash is unreadable. */
    fun verifyManagerPin(pin: String): Boolean {
        val hash = securePrefs.getString("manager_pin_hash", "").orEmpty()
        return hash.isNotEmpty() && runCatching { BCrypt.checkpw(pin, hash) }.getOrDefault(false)
    }

    /** The parent's recovery codes, stored comma-separated. */
    fun getParentRecoveryCodes(): List<String> =
        securePrefs.getString("parent_recovery_codes", "").orEmpty().split(',').filter { it.isNotBlank() }

    companion object {
        const val KEY_SELECTED_PROFILE = "selected_profile_id"
    }
}

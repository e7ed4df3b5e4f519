/*
 * Runs LoadAction on the schedule DAO's database in a write transaction, then sets the selected
 * profile to -1 and resets the onboarding_done and manager_pin_set flags to false.
 */
package app.profile2

import app.util.LoadAction
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import app.data.dao.ScheduleDaoImpl
import app.catalog.data.ReaderProfileRepository

class ProfileResetAction(
    val viewModel: ProfileSelectViewModel
) {

    suspend fun run() {
        val profileRepository = viewModel.profileRepository as ReaderProfileRepository
        val dao = profileRepository.dao as ScheduleDaoImpl
        CoroutinesRoom.execute(dao.database, true, LoadAction(1, dao))
        val preferencesManager = viewModel.preferencesManager
        preferencesManager.setSelectedProfileId(-1L)
        val prefs = preferencesManager.prefs
        val editor = prefs.edit()
        val updated = editor.putBoolean("onboarding_done", false)
        // apply changes memory at once and writes to disk in the background; each flag uses its
        // own editor.
        updated.apply()
        val prefs2 = preferencesManager.prefs
        val editor2 = prefs2.edit()
        val updated2 = editor2.putBoolean("manager_pin_set", false)
        updated2.apply()
    }
}

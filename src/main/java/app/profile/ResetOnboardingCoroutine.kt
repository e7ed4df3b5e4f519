/*
 * Resets reader state. When asked, it runs LoadAction on the profile DAO and marks onboarding as
 * not done. In every case it then clears the selected profile id and calls onDone.
 */
package app.profile

import app.catalog.data.ReaderProfileRepository
import app.data.dao.ScheduleDaoImpl
import app.util.LoadAction
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profile.ProfileViewModel

suspend fun resetOnboardingCoroutine(
    clearOnboarding: Boolean,
    viewModel: ProfileViewModel,
    onDone: () -> Unit
) {
    if (clearOnboarding) {
        val dao = (viewModel.profileRepository as ReaderProfileRepository).dao as ScheduleDaoImpl
        // The true argument makes Room run the action inside a transaction.
        CoroutinesRoom.execute(dao.database, true, LoadAction(1, dao))
        val preferencesManager = viewModel.preferencesManager
        preferencesManager.prefs.edit().putBoolean("onboarding_done", false).apply()
    }

    viewModel.preferencesManager.setSelectedProfileId(-1L)
    onDone()
}

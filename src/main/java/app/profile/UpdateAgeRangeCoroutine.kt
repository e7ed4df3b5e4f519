/*
 * Saves a new age range for the profile held in the view model. The DAO update runs in a Room
 * transaction, then the in-memory profile is replaced with an updated copy and onUpdated runs.
 */
package app.profile

import app.catalog.data.ReaderProfileRepository
import app.data.dao.ProfileIntUpdater
import app.data.dao.ScheduleDaoImpl
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profile.ProfileViewModel

suspend fun updateAgeRangeCoroutine(
    viewModel: ProfileViewModel,
    ageMin: Int,
    ageMax: Int,
    onUpdated: () -> Unit
) {
    // With no loaded profile nothing is written and onUpdated is not called.
    val profile = viewModel.mutableProfileState.value ?: return
    val scheduleDao = (viewModel.profileRepository as ReaderProfileRepository).dao as ScheduleDaoImpl
    val profileId = profile.id
    CoroutinesRoom.execute(scheduleDao.database, true,
        ProfileIntUpdater(scheduleDao, ageMin, ageMax, profileId))
    viewModel.mutableProfileState.value = profile.copy(ageGroupMin = ageMin, ageGroupMax = ageMax)
    onUpdated()
}

/*
 * Saves the reader's preferred categories and a filter value for the loaded profile. It then
 * mirrors them in memory, turns on the library age-filter flag and calls onUpdated.
 */
package app.profile

import app.catalog.data.ReaderProfileRepository
import app.data.dao.ReadingUpdateCallable
import app.data.dao.ScheduleDaoImpl
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profile.ProfileViewModel

suspend fun updateTagsCoroutine(
    viewModel: ProfileViewModel,
    tags: List<String>,
    filter: String,
    onUpdated: () -> Unit
) {
    val profile = viewModel.mutableProfileState.value ?: return
    val profileId = profile.id
    // Tags are stored as one comma-joined string, so ["a", "b"] becomes "a,b".
    val tagsString = tags.joinToString(",")
    val scheduleDao = (viewModel.profileRepository as ReaderProfileRepository).dao as ScheduleDaoImpl
    CoroutinesRoom.execute(scheduleDao.database, true,
        ReadingUpdateCallable(scheduleDao, tagsString, filter, profileId))
    // The filter argument is kept in memory as preferredLanguage.
    viewModel.mutableProfileState.value = profile.copy(preferredCategories = tagsString, preferredLanguage = filter, showAgeFilterInLibrary = true)
    onUpdated()
}

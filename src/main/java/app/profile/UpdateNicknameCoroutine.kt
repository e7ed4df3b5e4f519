/*
 * Renames the loaded profile after rejecting blank nicknames. It writes to the database first,
 * then updates the in-memory profile and calls onSuccess.
 */
package app.profile

import app.catalog.data.ReaderProfileRepository
import app.data.dao.ProfileStringUpdater
import app.data.dao.ScheduleDaoImpl
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profile.ProfileViewModel

suspend fun updateNicknameCoroutine(
    viewModel: ProfileViewModel,
    nickname: String,
    onError: (String) -> Unit,
    onSuccess: () -> Unit
) {
    // Without a loaded profile it returns before any check, so neither callback fires.
    val profile = viewModel.mutableProfileState.value ?: return
    // isBlank also rejects whitespace-only input such as "   ".
    if (nickname.isBlank()) {
        onError("Nickname cannot be empty")
        return
    }

    val profileId = profile.id
    val scheduleDao = (viewModel.profileRepository as ReaderProfileRepository).dao as ScheduleDaoImpl
    CoroutinesRoom.execute(scheduleDao.database, true,
        ProfileStringUpdater(scheduleDao, nickname, profileId, 2))
    viewModel.mutableProfileState.value = profile.copy(nickname = nickname)
    onSuccess()
}

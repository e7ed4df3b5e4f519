/*
 * Changes a profile's PIN. If the profile already has one, the current PIN must match its bcrypt
 * hash. The new PIN must be six characters, and its salted bcrypt hash is stored through the DAO
 * and copied into the in-memory profile before onSuccess.
 */
package app.profile

import app.catalog.data.ReaderProfileRepository
import app.data.dao.ProfileStringUpdater
import app.data.dao.ScheduleDaoImpl
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import org.mindrot.jbcrypt.BCrypt

suspend fun updatePinCoroutine(
    viewModel: ProfileViewModel,
    currentPin: String,
    onError: (String) -> Unit,
    newPin: String,
    onSuccess: () -> Unit
) {
    val profile = viewModel.mutableProfileState.value ?: return
    if (profile.hasPIN) {
        val hash = profile.pinHash
        // If checkpw throws, for example on a malformed stored hash, it counts as a mismatch.
        val matches = try {
            BCrypt.checkpw(currentPin, hash)
        } catch (e: Exception) {
            false
        }

        if (!matches) {
            onError("Current PIN is incorrect")
            return
        }
    }

    // Only the length is checked here: "123456" passes and "12345" fails.
    if (newPin.length != 6) {
        onError("PIN must be 6 digits")
        return
    }

    // gensalt gives a fresh salt, so the same PIN hashes differently each time.
    val newHash = BCrypt.hashpw(newPin, BCrypt.gensalt())
    val profileId = profile.id
    val scheduleDao = (viewModel.profileRepository as ReaderProfileRepository).dao as ScheduleDaoImpl
    CoroutinesRoom.execute(scheduleDao.database, true,
        ProfileStringUpdater(scheduleDao, newHash, profileId, 3))
    viewModel.mutableProfileState.value = profile.copy(pinHash = newHash)
    onSuccess()
}

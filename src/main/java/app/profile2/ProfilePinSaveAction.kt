/*
 * Hashes a profile PIN with BCrypt, writes it to the profile row in a Room write transaction, and
 * calls onSaved only after that write has returned.
 */
package app.profile2

import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import app.data.dao.ProfileStringUpdater
import app.data.dao.ScheduleDaoImpl
import org.mindrot.jbcrypt.BCrypt
import app.catalog.data.ReaderProfileRepository

class ProfilePinSaveAction(
    val pin: String,
    val viewModel: ProfileSelectViewModel,
    val profileId: Long,
    val onSaved: PinSavedCallback
) {

    suspend fun run() {
        // A blank PIN is stored as an empty string instead of a hash
        val hashed = if (pin.isNotBlank()) {
            // gensalt makes a fresh random salt on each call, so the same PIN hashes to a
            // different string every time.
            BCrypt.hashpw(pin, BCrypt.gensalt())
        } else {
            ""
        }

        val profileRepository = viewModel.profileRepository as ReaderProfileRepository
        val scheduleDao = profileRepository.dao as ScheduleDaoImpl

        CoroutinesRoom.execute(
            scheduleDao.database,
            true,
            ProfileStringUpdater(
                scheduleDao,
                hashed,
                profileId,
                3
            )
        )

        onSaved()
    }
}

/*
 * Mirrors the stored reader profiles into a state flow and creates new profiles. The init block
 * collects the use case's flow in viewModelScope for as long as the ViewModel lives. Until the
 * first emission, profiles holds an empty list. createProfile rejects a phone number that is
 * already linked, hashes any PIN with bcrypt, inserts the profile and records its id in
 * selectedId.
 */
package com.sytavia.rwanda.presentation.profileselect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.ReaderProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.mindrot.jbcrypt.BCrypt
import preferences.PreferencesManager
import repository.ProfileRepository
import app.domain.progress.BookDetailUseCase
import app.domain.progress.ReadingProgressUseCase

@HiltViewModel
class ProfileSelectViewModel @Inject constructor(
    val getProfilesUseCase: ReadingProgressUseCase,
    val createProfileUseCase: BookDetailUseCase,
    val profileRepository: ProfileRepository,
    val preferencesManager: PreferencesManager
) : ViewModel() {

    private val mutableProfiles = MutableStateFlow<List<ReaderProfile>>(emptyList())
    /**
     * Holds an empty list until the first emission, so a size check made before that sees 0.
     */
    val profiles = mutableProfiles

    init {
        viewModelScope.launch {
            getProfilesUseCase().collect { profiles ->
                mutableProfiles.value = profiles
            }
        }
    }

    /**
     * Stays -1 until createProfile inserts a profile.
     */
    private val mutableSelectedId = MutableStateFlow(-1L)
    val selectedId: StateFlow<Long> = mutableSelectedId.asStateFlow()

    suspend fun createProfile(
        nickname: String,
        age: Int,
        grade: Int,
        profileIcon: Int,
        pin: String,
        phoneNumber: String
    ): Result<Long> {
        // A blank phone skips the uniqueness check, so several profiles may have no number. The
        // lookup and the stored value both use the trimmed number, so " 0788 " is checked and
        // saved as "0788".
        if (phoneNumber.isNotBlank()) {
            val existing = profileRepository.getByPhoneNumber(phoneNumber.trim())
            if (existing != null) {
                return Result.failure(
                    Exception(
                        "This phone number is already linked to profile \"${existing.nickname}\". " +
                            "Each profile needs a unique phone number."
                    )
                )
            }
        }
        // Each PIN is hashed with a fresh bcrypt salt; a blank PIN leaves pinHash empty instead of
        // being hashed.
        val pinHash = if (pin.isNotBlank()) BCrypt.hashpw(pin, BCrypt.gensalt()) else ""
        val profile = ReaderProfile(
            nickname = nickname,
            ageGroupMin = age,
            ageGroupMax = grade,
            avatarIndex = profileIcon,
            pinHash = pinHash,
            phoneNumber = phoneNumber.trim()
        )
        // The id returned by the repository insert becomes the result and the new selectedId.
        val id = createProfileUseCase.repository.insert(profile)
        mutableSelectedId.value = id
        return Result.success(id)
    }
}

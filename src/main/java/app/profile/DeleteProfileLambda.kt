/*
 * Deletes the profile held in state, clears the stored selection if it pointed at that profile,
 * then calls onSuccess.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import kotlinx.coroutines.launch

fun ProfileViewModel.deleteProfile(onSuccess: ActionCallback) {
    viewModelScope.launch {
        // With no profile loaded, nothing runs, not even onSuccess.
        val profile = mutableProfileState.value ?: return@launch
        profileRepository.deleteProfile(app.catalog.data.ReaderProfileMapper.toEntity(profile))

        if (preferencesManager.getSelectedProfileId() == profile.id) {
            preferencesManager.setSelectedProfileId(-1L)
        }
        onSuccess!!.invoke()
    }
}

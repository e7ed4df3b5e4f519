/*
 * Reads the selected profile id, publishes the matching profile or null, and if a profile is found
 * starts a book query for its age range.
 */
package home

import androidx.lifecycle.viewModelScope
import app.catalog.data.ReaderProfileRepository
import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.launch

suspend fun loadReaderProfile(viewModel: HomeViewModel) {
    val profileId = viewModel.preferencesManager.getSelectedProfileId()
    // -1 means no active profile
    if (profileId == -1L) {
        viewModel.profileState.value = null
        return
    }
    
    // If the lookup finds nothing, the null result is still published and no query starts.
    val profile = (viewModel.profileRepository as ReaderProfileRepository).getById(profileId)
    viewModel.profileState.value = profile
    
    if (profile != null) {
        val ageGroupMin = profile.ageGroupMin
        val ageGroupMax = profile.ageGroupMax
        // Launched separately because the query keeps collecting, so awaiting it here would stop
        // this function from returning.
        viewModel.viewModelScope.launch {
            queryBooksByAge(viewModel, ageGroupMin, ageGroupMax)
        }
    }
}

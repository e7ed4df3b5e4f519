/*
 * Loads a profile by id into state, then starts a collection that replaces the categories state
 * with each emitted list of visible categories.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import com.sytavia.rwanda.domain.model.Category
import kotlinx.coroutines.launch

fun ProfileViewModel.loadProfile(id: Long) {
    viewModelScope.launch {
        val profile = profileRepository.getProfileById(id)
        mutableProfileState.value = profile

        // Started only after the profile is stored.
        viewModelScope.launch {
            categoryRepository.getVisibleCategories().collect {
                @Suppress("UNCHECKED_CAST")
                mutableCategoriesState.value = it as List<Category>
            }
        }
    }
}

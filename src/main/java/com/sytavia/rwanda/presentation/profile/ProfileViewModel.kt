/*
 * Holds the current reader profile and category list for the profile screens and writes profile
 * changes back through the repositories. Each piece of state has a mutable flow and a read-only
 * StateFlow view of it. updateTags hands its work to updateTagsCoroutine in viewModelScope.
 * updateAvatar needs a profile to be loaded already, because it takes the id from profile state.
 */
package com.sytavia.rwanda.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.updateTagsCoroutine
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.domain.model.ReaderProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import repository.CategoryRepository
import repository.ProfileRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val categoryRepository: CategoryRepository,
    val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * These mutable flows are public, so code outside the class can write them directly; the
     * StateFlow views below are read-only.
     */
    val mutableProfileState: MutableStateFlow<ReaderProfile?> = MutableStateFlow(null)
    val mutableCategoriesState: MutableStateFlow<List<Category>> = MutableStateFlow(emptyList())
    val profileState: StateFlow<ReaderProfile?> = mutableProfileState.asStateFlow()
    val categoriesState: StateFlow<List<Category>> = mutableCategoriesState.asStateFlow()

    /** Saves the preferred category ids and reading language (updateTagsCoroutine), then [onDone]. */
    fun updateTags(slots: List<*>, language: String, onDone: () -> Unit) {
        // Each slot is turned into text with toString, so [3, 7] becomes ["3", "7"] and a null
        // element becomes "null".
        viewModelScope.launch { updateTagsCoroutine(this@ProfileViewModel, slots.map { it.toString() }, language, onDone) }
    }

    /** Stores [index] as the loaded profile's avatar, rewriting its freshly read row, and shows it. */
    fun updateAvatar(index: Int) {
        // If no profile is loaded yet, nothing is saved.
        val id = mutableProfileState.value?.id ?: return
        viewModelScope.launch {
            // The row is read fresh from the repository, so only avatarIndex changes from the
            // stored values; a missing row ends the coroutine with nothing written and the state
            // unchanged.
            val profile = profileRepository.getProfile(id)?.copy(avatarIndex = index) ?: return@launch
            profileRepository.updateProfile(profile)
            // State is updated only after the update call returns, so observers see the new avatar
            // after the write.
            mutableProfileState.value = profile
        }
    }
}

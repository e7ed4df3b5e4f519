package com.sytavia.rwanda.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
     * Both mutable flows are public, so any holder of this ViewModel can write them. They stay
     * null and empty until something emits.
     */
    val mutableProfileState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val mutableSelectedState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val profileState: StateFlow<Any?> = mutableProfileState.asStateFlow()
    val selectedState: StateFlow<List<Any>> = mutableSelectedState.asStateFlow()

    /**
     * Work runs in viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun loadProfile(id: Long) {
        viewModelScope.launch { }
    }
}

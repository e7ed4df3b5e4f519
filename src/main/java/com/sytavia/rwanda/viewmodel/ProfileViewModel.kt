/*
 * At construction it calls profileRepo.observeAll and keeps no reference to the result. Neither
 * constructor argument is stored as a property.
 */
package com.sytavia.rwanda.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import preferences.PreferencesManager
import repository.ProfileRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    profileRepo: ProfileRepository,
    prefs: PreferencesManager
) : ViewModel() {
    init {
        profileRepo.observeAll()
    }
}

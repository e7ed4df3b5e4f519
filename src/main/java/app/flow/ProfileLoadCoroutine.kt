/*
 * Copies a reader profile's premium flag, preferred language and age range into the library's
 * filter state, then refreshes the active filters.
 */
package app.flow

import app.catalog.data.ReaderProfileRepository
import com.sytavia.rwanda.presentation.library.LibraryViewModel

suspend fun LibraryViewModel.loadProfileFilter(profileId: Long) {
    // A missing profile returns here, leaving premium access and the filters as they were.
    val activeProfile = (profileRepository as ReaderProfileRepository).getById(profileId) ?: return
    premiumAccess.value = activeProfile.hasPremiumAccess
    // English or an empty preference means no language filter.
    val preferredLanguage =
        if (!activeProfile.preferredLanguage.isBlank() && activeProfile.preferredLanguage != "en")
            activeProfile.preferredLanguage
        else ""
    filterState.value = filterState.value.copy(
        language = preferredLanguage,
        ageMin = activeProfile.ageGroupMin,
        ageMax = activeProfile.ageGroupMax
    )
    updateActiveFilters()
}

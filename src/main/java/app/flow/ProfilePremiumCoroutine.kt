/*
 * Sets premium access from the profile's flag. A missing profile sets false rather than keeping
 * the old value.
 */
package app.flow

import app.catalog.data.ReaderProfileRepository
import com.sytavia.rwanda.presentation.library.LibraryViewModel

suspend fun LibraryViewModel.loadPremiumAccess(profileId: Long) {
    val activeProfile = (profileRepository as ReaderProfileRepository).getById(profileId)
    premiumAccess.value = activeProfile?.hasPremiumAccess ?: false
}

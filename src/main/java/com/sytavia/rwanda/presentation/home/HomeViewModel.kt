/*
 * Holds home screen state for the selected reader profile. The featured, new, most-read and
 * category lists are flows turned into StateFlows. Each starts empty, begins on its first
 * subscriber, and keeps running five seconds after the last one leaves. The profile, the
 * recommendations and the loading flag are set by a refresh launched in init. That refresh loads
 * the profile from the stored profile id, refreshes the book source, and then fetches
 * recommendations. The loading flag starts true and is cleared after that sequence whether it
 * succeeds or fails.
 */
package com.sytavia.rwanda.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.ReaderProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import repository.CategoryRepository
import repository.ProfileRepository
import app.domain.usecase.BookListDataSource

@HiltViewModel
class HomeViewModel @Inject constructor(
    val getBooksUseCase: BookListDataSource,
    categoryRepository: CategoryRepository,
    val profileRepository: ProfileRepository,
    val preferencesManager: PreferencesManager
) : ViewModel() {

    // Profile State
    val profileState = MutableStateFlow<ReaderProfile?>(null)
    val profile: StateFlow<ReaderProfile?> = profileState.asStateFlow()

    // UI State
    val loadingState = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    val refreshingState = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    /** Up to ten published books for the reader's age group. */
    val selectedCategoryState = MutableStateFlow<List<Book>>(emptyList())
    val selectedCategory: StateFlow<List<Book>> = selectedCategoryState.asStateFlow()

    // Content State
    val featuredBooks: StateFlow<List<Book>> = getBooksUseCase.repository.getFeaturedBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The new and most-read lists come from the data source itself, while the featured list goes
     * through its repository.
     */
    val newBooks: StateFlow<List<Book>> = getBooksUseCase.getNewBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val mostReadBooks: StateFlow<List<Book>> = getBooksUseCase.getPopularBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val categories = categoryRepository.getVisibleCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _recommendedBooks = MutableStateFlow<List<Book>>(emptyList())
    val recommendedBooks: StateFlow<List<Book>> = _recommendedBooks.asStateFlow()

    init {
        // Both refreshes are launched as separate coroutines on viewModelScope, and neither waits
        // for the other.
        refreshHomeData()
        // The reader's age-group books and the empty state
        viewModelScope.launch { home.refreshHomeData(this@HomeViewModel) }
    }

    private fun refreshHomeData() {
        viewModelScope.launch {
            // A failure at any step ends the block. If getProfile throws, profileState stays null,
            // the refresh and recommendations are skipped, and the recommended list stays empty.
            runCatching {
                // Get selected profile
                val profileId = preferencesManager.getSelectedProfileId()
                // The profile is set before the content refresh, so it stays available even if the
                // refresh later fails.
                profileState.value = profileRepository.getProfile(profileId)

                // Pull fresh content
                getBooksUseCase.refresh()

                // Uses the same stored profile id as the profile lookup, so the recommendations
                // match the profile shown.
                _recommendedBooks.value = getBooksUseCase.getBooksRecommendedForUser(profileId)
            }
            // Placed outside runCatching, so loading ends after a failure as well as after
            // success.
            loadingState.value = false
        }
    }
}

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
    private val getBooksUseCase: BookListDataSource,
    categoryRepository: CategoryRepository,
    private val profileRepository: ProfileRepository,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    // Profile State
    private val _profile = MutableStateFlow<ReaderProfile?>(null)
    val profile: StateFlow<ReaderProfile?> = _profile.asStateFlow()

    // UI State
    private val _isLoading = MutableStateFlow(true)
    /**
     * Starts true so the shimmer shows until the first refresh finishes.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // Content State
    val featuredBooks: StateFlow<List<Book>> = getBooksUseCase.repository.getFeaturedBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves, so
     * a recreated view reattaches without restarting it; emptyList is shown until the first
     * emission.
     */
    val newBooks: StateFlow<List<Book>> = getBooksUseCase.getNewBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val mostReadBooks: StateFlow<List<Book>> = getBooksUseCase.getPopularBooks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val categories = categoryRepository.getVisibleCategories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _recommendedBooks = MutableStateFlow<List<Book>>(emptyList())
    val recommendedBooks: StateFlow<List<Book>> = _recommendedBooks.asStateFlow()

    /**
     * Runs once per ViewModel, so a recreated view does not trigger another refresh.
     */
    init {
        refreshHomeData()
    }

    private fun refreshHomeData() {
        viewModelScope.launch {
            // Any failure inside is swallowed; the values not yet assigned keep their defaults,
            // such as a null profile or empty recommendations.
            runCatching {
                // Get selected profile
                val profileId = preferencesManager.getSelectedProfileId()
                _profile.value = profileRepository.getProfile(profileId)

                // Pull fresh content
                getBooksUseCase.refresh()

                // Read only after refresh() has returned, so it sees the refreshed content.
                _recommendedBooks.value = getBooksUseCase.getBooksRecommendedForUser(profileId)
            }
            // Outside runCatching, so loading always ends, even when the refresh fails.
            _isLoading.value = false
        }
    }
}

package com.sytavia.rwanda.presentation.library

import app.catalog.AgeRangeFilter
import app.catalog.AvailableOnlyFilter
import app.catalog.CatalogItem as FilterOption
import app.catalog.LanguageItem
import app.catalog.SeriesItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.domain.usecase.BookListDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.flow.LibraryFilter
import repository.CategoryRepository
import repository.ProfileRepository

@HiltViewModel
class LibraryViewModel @Inject constructor(
    private val getBooksUseCase: BookListDataSource,
    private val categoryRepository: CategoryRepository,
    val profileRepository: ProfileRepository
) : ViewModel() {

    private val filterState = MutableStateFlow(LibraryFilter())
    val filterStateFlow: StateFlow<LibraryFilter> = filterState.asStateFlow()

    private val loadingState = MutableStateFlow<Boolean>(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    // Visible categories
    private val categories = categoryRepository.getVisibleCategories()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * WhileSubscribed(5000) keeps the upstream alive 5 s after the last collector leaves, so a
     * quick re-subscribe does not restart the query; emptyList is shown until the first result.
     */
    val books = getBooksUseCase()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Books for the current filter
    val bookState = filterState
        .flatMapLatest { filter ->
            when {
                // Category results come as a one-shot flow and do not update when the repository
                // changes later.
                filter.categoryId != -1L -> flow { emit(getBooksUseCase.bookRepository.getBooksByCategory(filter.categoryId)) }
                filter.searchQuery != null -> getBooksUseCase.bookRepository.searchBooks(filter.searchQuery!!)
                filter.isFree == true -> getBooksUseCase.bookRepository.getPublishedBooks()
                filter.isFree == false -> getBooksUseCase.bookRepository.getPublishedBooks()
                else -> getBooksUseCase.bookRepository.getPublishedBooks()
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())


    private val _activeFiltersState = MutableStateFlow<List<FilterOption>>(emptyList())
    val activeFiltersFlow = _activeFiltersState.asStateFlow()

    /**
     * Must stay below _activeFiltersState, since properties initialise in declaration order and
     * this call writes to it.
     */
    init {
        updateActiveFilters()
    }


    /**
     * Each updater copies the whole filter, changing one field, then rebuilds the active filter
     * list.
     */
    fun updatePageRange(min: Int, max: Int) {
        filterState.value = filterState.value.copy(ageMin = min, ageMax = max)
        updateActiveFilters()
    }

    fun updateCategoryId(categoryId: Long) {
        filterState.value = filterState.value.copy(categoryId = categoryId)
        updateActiveFilters()
    }

    fun updateAvailableOnly(availableOnly: Boolean?) {
        filterState.value = filterState.value.copy(isFree = availableOnly)
        updateActiveFilters()
    }

    fun updateSearchQuery(query: String?) {
        filterState.value = filterState.value.copy(searchQuery = query.orEmpty())
        updateActiveFilters()
    }
    fun updateAuthor(author: String?) {
        filterState.value = filterState.value.copy(sortBy = author.orEmpty())
        updateActiveFilters()
    }

    fun updateSeries(series: String) {
        filterState.value = filterState.value.copy(series = series)
        updateActiveFilters()
    }

    fun updateLanguage(language: String?) {
        filterState.value = filterState.value.copy(language = language.orEmpty())
        updateActiveFilters()
    }

    // Rebuild active filters when filterState changes
    fun updateActiveFilters() {
        val filters = mutableListOf<FilterOption>()

        val currentState = filterState.value

        // Add page range filter if default values aren't set
        val pageMin = currentState.ageMin
        val pageMax = currentState.ageMax
        // Any change from the defaults shows, e.g. pageMin 0 and pageMax 15 give AgeRange(0, 15).
        if (pageMin != 0 || pageMax != 20) {  // 0 is the default pageMin and 20 is the default pageMax
            filters.add(AgeRangeFilter(pageMin, pageMax))
        }

        // Add filter based on whether the content is free or not
        val isFree = currentState.isFree
        if (isFree != null) {
            filters.add(AvailableOnlyFilter(isFree))
        }

        // Add search query filter if it's set
        val searchQuery = currentState.searchQuery
        // A blank query like "  " is not listed here, yet bookState still takes the search branch
        // because it is non-null.
        if (!searchQuery.isNullOrBlank()) {
            filters.add(LanguageItem(searchQuery))
        }

        // Add series filter if it's set
        val series = currentState.series
        if (!series.isNullOrBlank()) {
            filters.add(SeriesItem(series))
        }

        // With a category selected, the filters are published from a coroutine
        val categoryId = currentState.categoryId
        if (categoryId != -1L) {
            // With a category set, the list is published from a coroutine and so lands after this
            // call returns.
            viewModelScope.launch {
                _activeFiltersState.value = filters
            }
            return
        }

        // Update the active filters flow
        _activeFiltersState.value = filters
    }


}

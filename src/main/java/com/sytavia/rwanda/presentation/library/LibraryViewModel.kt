/*
 * Holds the library's filter state and derives two things from it: the visible book list and the
 * list of active-filter chips. Each update method copies filterState with one or two fields
 * changed, then rebuilds the chip list, while bookState follows filterState by itself through
 * flatMapLatest. The book, category and filter flows are shared through stateIn in viewModelScope
 * and start from empty lists.
 */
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
import app.flow.emitBooks
import app.flow.loadCategoryName
import com.sytavia.rwanda.domain.model.Book
import kotlinx.coroutines.flow.FlowCollector
import repository.CategoryRepository
import repository.ProfileRepository

@HiltViewModel
class LibraryViewModel @Inject constructor(
    val getBooksUseCase: BookListDataSource,
    val categoryRepository: CategoryRepository,
    val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * The single source of the current filter; all update methods replace its value with a
     * modified copy.
     */
    val filterState = MutableStateFlow(LibraryFilter())
    val filterStateFlow: StateFlow<LibraryFilter> = filterState.asStateFlow()

    val premiumAccess = MutableStateFlow<Boolean>(false)
    /**
     * A read-only view of premiumAccess, which starts as false until something sets it.
     */
    val loadingStateFlow: StateFlow<Boolean> = premiumAccess.asStateFlow()

    // Visible categories
    val categories = categoryRepository.getVisibleCategories()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
     * leaves, so a quick view recreation does not restart it.
     */
    val books = getBooksUseCase()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Books for the current filter
    val bookState = filterState
        .flatMapLatest { filter ->
            // Search, or category, price, language, series, age and sort together (emitBooks).
            flow<List<Book>> { @Suppress("UNCHECKED_CAST") (this as FlowCollector<Any?>).emitBooks(this@LibraryViewModel, filter) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())


    val _activeFiltersState = MutableStateFlow<List<FilterOption>>(emptyList())
    val activeFiltersFlow = _activeFiltersState.asStateFlow()

    init {
        // Publishes the chip list for the initial LibraryFilter before any update arrives.
        updateActiveFilters()
    }


    fun updatePageRange(min: Int, max: Int) {
        // The two values are stored as ageMin and ageMax.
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
        // orEmpty turns null into "", so clearing the field and passing null give the same filter.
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
        // A null language becomes "", which updateActiveFilters treats as unset.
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
        // Only a range that differs from 0..20 adds a chip: ageMin 3 with ageMax 20 gives
        // AgeRangeFilter(3, 20).
        if (pageMin != 0 || pageMax != 20) {  // 0 is the default pageMin and 20 is the default pageMax
            filters.add(AgeRangeFilter(pageMin, pageMax))
        }

        // Add filter based on whether the content is free or not
        val isFree = currentState.isFree
        // null means no availability filter; both true and false add a chip.
        if (isFree != null) {
            filters.add(AvailableOnlyFilter(isFree))
        }

        // Add language filter if it's set
        val language = currentState.language
        if (!language.isNullOrBlank()) {
            filters.add(LanguageItem(language))
        }

        // Add series filter if it's set
        val series = currentState.series
        if (!series.isNullOrBlank()) {
            filters.add(SeriesItem(series))
        }

        // With a category selected, the filters are published from a coroutine
        val categoryId = currentState.categoryId
        // With a category set, the list built so far goes to loadCategoryName in a coroutine and
        // the method returns, so _activeFiltersState is not assigned here.
        if (categoryId != -1L) {
            viewModelScope.launch {
                loadCategoryName(this@LibraryViewModel, currentState, filters)
            }
            return
        }

        // Update the active filters flow
        _activeFiltersState.value = filters
    }


}

/*
 * Publishes three book lists from BookRepository, plus visibleBooks, which comes from freeBooks
 * narrowed by a search query and an optional filter. The query and filter sit in private
 * MutableStateFlows. They are changed through setSearchQuery and setFilter and exposed as
 * read-only views. Every flow uses SharingStarted.Lazily, so it starts on its first subscriber and
 * then stays active for the ViewModel's lifetime.
 */
package com.sytavia.rwanda.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.BookFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import repository.BookRepository

@HiltViewModel
class LibraryViewModel @Inject constructor(
    repo: BookRepository
) : ViewModel() {

    val freeBooks: StateFlow<List<Book>> = repo.getPublishedBooks()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // ✅ From Room — free + sorted by popularity
    val popularBooks: StateFlow<List<Book>> = repo.getAllBooks()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val libraryStatus: StateFlow<List<Book>> = repo.getFeaturedBooks()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // ── Search + filter over freeBooks ──
    private val searchQuery = MutableStateFlow("")
    val searchQueryState = searchQuery.asStateFlow()

    private val selectedFilter = MutableStateFlow<BookFilter?>(null)
    val filterState = selectedFilter.asStateFlow()

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun setFilter(filter: BookFilter?) {
        selectedFilter.value = filter
    }

    /**
     * combine recomputes the list whenever the books, query or filter emit. The search runs before
     * the filter, so POPULAR with the query "ann" keeps only matching books rated 4.0 or more.
     */
    val visibleBooks: StateFlow<List<Book>> = combine(
        freeBooks,
        searchQuery,
        selectedFilter
    ) { books, query, filter ->
        books
            .let { list ->
                if (query.isBlank()) list
                else list.filter {
                    // Matching ignores case, and a hit in either title or author is enough. A
                    // blank query such as "  " skips this step entirely.
                    it.title.contains(query, true) ||
                            it.author.contains(query, true)
                }
            }
            .let { list ->
                when (filter) {
                    // NEW only reorders the list. POPULAR removes books rated under 4.0, so a 3.9
                    // is dropped, and keeps the remaining order.
                    BookFilter.NEW -> list.sortedByDescending { it.publishDate }
                    BookFilter.POPULAR -> list.filter { it.rating >= 4.0f }
                    null -> list
                }
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}

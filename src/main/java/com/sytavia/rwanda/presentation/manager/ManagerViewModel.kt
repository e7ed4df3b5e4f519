/*
 * Serves the manager screens with four read streams and two writes. Each stream becomes a
 * StateFlow that starts as empty or zero. It keeps its upstream alive for five seconds after the
 * last collector leaves, so short gaps such as a rotation do not restart the query. Writes go to
 * SaveBookCoroutine or UpdateBookCoroutine, which are given this view model itself along with the
 * book.
 */
package com.sytavia.rwanda.presentation.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.Book
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.SaveBookCoroutine
import manager.UpdateBookCoroutine
import preferences.PreferencesManager
import repository.AccessCodeRepository
import repository.CategoryRepository
import repository.ProfileRepository
import app.domain.usecase.BookListDataSource as GetBooksUseCase
import app.domain.usecase.CategoryUseCase as UpdateBookUseCase
import app.domain.usecase.FeaturedBooksUseCase as AddBookUseCase
import app.domain.usecase.TopBooksUseCase as DeleteBookUseCase

@HiltViewModel
class ManagerViewModel @Inject constructor(
    getBooksUseCase: GetBooksUseCase,
    val addBookUseCase: AddBookUseCase,
    val updateBookUseCase: UpdateBookUseCase,
    val deleteBookUseCase: DeleteBookUseCase,
    categoryRepository: CategoryRepository,
    profileRepository: ProfileRepository,
    accessCodeRepository: AccessCodeRepository,
    preferencesManager: PreferencesManager,
) : ViewModel() {
    val books = getBooksUseCase().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val categories = categoryRepository.getAllCategories().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    /**
     * Derived from books rather than its own query, so it follows the same list: three books emit
     * 3, and it reads 0 until books first emits.
     */
    val bookCount = books.map { it.size }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    val accessCode = accessCodeRepository.observeAll().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Inserts a new book (the editor's save without an incoming book). The editor finishes at once,
     * which clears its view model, so the write runs NonCancellable to land anyway.
     */
    fun addBook(book: Book) {
        // launch returns a Job that is dropped here, so callers get no result or error from the
        // write.
        viewModelScope.launch { withContext(NonCancellable) { SaveBookCoroutine(this@ManagerViewModel, book).invoke() } }
    }

    /** Writes every column of an edited book back under its id (NonCancellable, as addBook). */
    fun updateBook(book: Book) {
        viewModelScope.launch { withContext(NonCancellable) { UpdateBookCoroutine(this@ManagerViewModel, book).invoke() } }
    }
}

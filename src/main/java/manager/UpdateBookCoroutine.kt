/*
 * Updates the book through the update use case's repository, cast to BookRepositoryImpl; any other
 * repository type makes the cast throw.
 */
package manager

import app.catalog.data.BookRepositoryImpl
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.manager.ManagerViewModel

class UpdateBookCoroutine(
    private val model: ManagerViewModel,
    private val book: Book,
) {
    suspend fun invoke() {
        val repository = model.updateBookUseCase.repository as BookRepositoryImpl
        repository.updateBook(book)
    }
}

/*
 * Deletes the book with bookId through the delete use case's repository, cast to
 * BookRepositoryImpl; any other repository type makes the cast throw.
 */
package manager

import app.catalog.data.BookRepositoryImpl
import com.sytavia.rwanda.presentation.manager.ManagerViewModel

class DeleteBookCoroutine(
    private val model: ManagerViewModel,
    private val bookId: Long,
) {
    suspend fun invoke() {
        val repository = model.deleteBookUseCase.repository as BookRepositoryImpl
        repository.deleteBook(bookId)
    }
}

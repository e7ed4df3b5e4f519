package app.domain.usecase

import app.catalog.data.BookRepositoryImpl
import app.catalog.data.ResultFlow
import app.data.room.BookDao
import app.data.dao.BookQueryCallable
import app.data.sql.QueryStatement
import repository.BookRepository
import androidx.room.CoroutinesRoom
import javax.inject.Inject
import com.sytavia.rwanda.domain.model.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Provides lists of books read straight from the book database.
 *
 * @property repository The repository used to fetch book data.
 */
class BookListDataSource @Inject constructor(
    val repository: BookRepository
) {
    /**
     * Queries at most ten published books, highest readCount first.
     */
    fun getPopularBooks(): ResultFlow {
        // The casts assume the repository is BookRepositoryImpl with a BookDao; any other
        // implementation throws ClassCastException.
        val dao = (repository as BookRepositoryImpl).bookDao as BookDao
        val query = QueryStatement.create(
            0,
            "SELECT * FROM books WHERE isPublished = 1 ORDER BY readCount DESC LIMIT 10"
        )
        val tables = arrayOf("books")
        val callable = BookQueryCallable(dao, query, 7)
        val flow: Flow<*> = CoroutinesRoom.createFlow(dao.first, false, tables, callable)
        return ResultFlow(flow, 5)
    }

    /**
     * Queries at most ten books that are both new and published, latest publishDate first.
     */
    fun getNewBooks(): ResultFlow {
        val dao = (repository as BookRepositoryImpl).bookDao as BookDao
        val query = QueryStatement.create(
            0,
            "SELECT * FROM books WHERE isNew = 1 AND isPublished = 1 ORDER BY publishDate DESC LIMIT 10"
        )
        val tables = arrayOf("books")
        val callable = BookQueryCallable(dao, query, 6)
        val flow: Flow<*> = CoroutinesRoom.createFlow(dao.first, false, tables, callable)
        return ResultFlow(flow, 6)
    }

    /** The same repository, under the name the library screen uses. */
    val bookRepository: BookRepository get() = repository

    /** Every book in the catalogue. */
    operator fun invoke(): Flow<List<Book>> = repository.getAllBooks()

    /** The books live in the local database and its flows update themselves, so there is nothing to fetch. */
    suspend fun refresh() {}

    suspend fun getBooksRecommendedForUser(profileId: Long): List<Book> = repository.getRecommendedBooks(profileId).first()
}

/*
 * Connects the book DAO to the domain repository. Live queries turn each emitted entity list into
 * a Book list, and single lookups convert one row. Writes convert a Book to an entity before
 * calling the DAO. The recommended and trending streams wrap getPublishedBooks in a new flow and
 * route its output through a MappingFlowCollector, so both start from the same published-book
 * source.
 */
package app.catalog.data

import com.sytavia.rwanda.domain.model.Book
import repository.BookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import local.BookDao
import entitymapper.toDomain as toBook
import entitymapper.toEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class BookRepositoryImpl @Inject constructor(
    @JvmField val bookDao: BookDao
) : BookRepository {
    
    /**
     * The whole list is mapped again on every DAO emission, and an empty list maps to an empty
     * list.
     */
    override fun getPublishedBooks(): Flow<List<Book>> {
        return bookDao.getPublishedBooks().map { entities ->
            entities.map { it.toBook() }
        }
    }
    
    override suspend fun getBookById(id: Long): Book? {
        // The safe call returns null when the DAO finds no row, so no mapping is attempted.
        return bookDao.getBookById(id)?.toBook()
    }
    
    override fun getFeaturedBooks(): Flow<List<Book>> {
        return bookDao.getFeaturedBooks().map { entities ->
            entities.map { it.toBook() }
        }
    }

    override fun getAllBooks(): Flow<List<Book>> = bookDao.getAllBooks().map { entities -> entities.map { it.toBook() } }

    /** Up to ten published books that are featured or new (collector mode 8). */
    override fun getRecommendedBooks(profileId: Long): Flow<List<Book>> = flow {
        // The flow builder's own collector is cast to an untyped one so MappingFlowCollector can
        // emit into it. Collection starts over for each subscriber.
        @Suppress("UNCHECKED_CAST")
        getPublishedBooks().collect(MappingFlowCollector(this as FlowCollector<Any?>, 8))
    }

    /** Up to ten featured books rated 4 or more (collector mode 9). */
    override fun getTrendingBooks(profileId: Long): Flow<List<Book>> = flow {
        @Suppress("UNCHECKED_CAST")
        getPublishedBooks().collect(MappingFlowCollector(this as FlowCollector<Any?>, 9))
    }

    override fun getBooksForAgeGroup(minAge: Int, maxAge: Int): Flow<List<Book>> =
        bookDao.getBooksForAgeGroup(minAge, maxAge).map { entities -> entities.map { it.toBook() } }

    override fun searchBooks(query: String): Flow<List<Book>> = bookDao.searchBooks(query).map { entities -> entities.map { it.toBook() } }

    /**
     * first() waits for the DAO flow's first emission and returns only that snapshot, so later
     * changes to the category are not seen.
     */
    override suspend fun getBooksByCategory(categoryId: Long): List<Book> = bookDao.getBooksByCategory(categoryId).first().map { it.toBook() }

    override suspend fun incrementReadCount(bookId: Long) = bookDao.incrementReadCount(bookId)

    override suspend fun addBook(book: Book): Long = bookDao.insertBook(book.toEntity())

    override suspend fun updateBook(book: Book) = bookDao.updateBook(book.toEntity())

    override suspend fun deleteBook(bookId: Long) = bookDao.deleteBookById(bookId)
}

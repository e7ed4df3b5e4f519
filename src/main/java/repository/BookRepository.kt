/*
 * Exposes the catalogue as domain Books: most lists are Flows that a caller collects,
 * getBooksByCategory is a one-shot suspend read, and the recommended and trending lists depend on
 * a profile id.
 */
package repository

import com.sytavia.rwanda.domain.model.Book
import kotlinx.coroutines.flow.Flow

/** The book catalogue. */
interface BookRepository {
    fun getPublishedBooks(): Flow<List<Book>>
    fun getFeaturedBooks(): Flow<List<Book>>
    fun getAllBooks(): Flow<List<Book>>
    fun getRecommendedBooks(profileId: Long): Flow<List<Book>>
    fun getTrendingBooks(profileId: Long): Flow<List<Book>>
    fun getBooksForAgeGroup(minAge: Int, maxAge: Int): Flow<List<Book>>
    fun searchBooks(query: String): Flow<List<Book>>
    suspend fun getBooksByCategory(categoryId: Long): List<Book>
    suspend fun getBookById(id: Long): Book?
    suspend fun incrementReadCount(bookId: Long)
    suspend fun addBook(book: Book): Long
    suspend fun updateBook(book: Book)
    suspend fun deleteBook(bookId: Long)
}

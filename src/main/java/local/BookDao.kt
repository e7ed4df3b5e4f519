/*
 * Declares the book table's operations: list queries returned as Flows that callers collect, and
 * suspend one-shot calls for single reads and writes. incrementReadCount and addReadingMinutes
 * change one book by id instead of going through a full updateBook.
 */
package local

import com.sytavia.rwanda.data.local.entity.BookEntity
import kotlinx.coroutines.flow.Flow

/** Book rows: the lists the screens show, single reads, and the parent area's writes. */
interface BookDao {
    fun getAllBooks(): Flow<List<BookEntity>>
    fun getPublishedBooks(): Flow<List<BookEntity>>
    fun getFeaturedBooks(): Flow<List<BookEntity>>
    fun getBooksByCategory(categoryId: Long): Flow<List<BookEntity>>
    fun getBooksForAgeGroup(minAge: Int, maxAge: Int): Flow<List<BookEntity>>
    fun searchBooks(query: String): Flow<List<BookEntity>>
    suspend fun getBookById(id: Long): BookEntity?
    suspend fun insertBooks(books: List<BookEntity>)
    suspend fun insertBook(book: BookEntity): Long
    suspend fun updateBook(book: BookEntity)
    suspend fun deleteBookById(id: Long)
    suspend fun incrementReadCount(id: Long)
    suspend fun addReadingMinutes(id: Long, minutes: Int)
}

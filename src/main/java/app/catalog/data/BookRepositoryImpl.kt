package app.catalog.data

import com.sytavia.rwanda.domain.model.Book
import domain.BookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import local.BookDao
import local.toBook
import javax.inject.Inject

class BookRepositoryImpl @Inject constructor(
    @JvmField val bookDao: BookDao
) : BookRepository {
    
    override fun getPublishedBooks(): Flow<List<Book>> {
        // Each DAO emission is remapped whole, so every new list from the query arrives already
        // converted to Book.
        return bookDao.getPublishedBooks().map { entities ->
            entities.map { it.toBook() }
        }
    }
    
    override suspend fun getBookById(id: Long): Book? {
        // Null when no row matches the id; mapping is skipped then.
        return bookDao.getBookById(id)?.toBook()
    }
    
    override fun getFeaturedBooks(): Flow<List<Book>> {
        return bookDao.getFeaturedBooks().map { entities ->
            entities.map { it.toBook() }
        }
    }
}

/*
 * Runs an observable Room query for published books that suit an age range. Each result list goes
 * through MappingFlowCollector into StateValueSink kind 1, which stores at most ten books in
 * selectedCategoryState.
 */
package home

import androidx.room.CoroutinesRoom
import app.catalog.data.BookRepositoryImpl
import app.catalog.data.MappingFlowCollector
import app.data.dao.BookQueryCallable
import app.data.room.BookDao
import com.sytavia.rwanda.data.local.AppDatabase_Impl
import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import app.data.sql.QueryStatement

suspend fun queryBooksByAge(viewModel: HomeViewModel, minAge: Int, maxAge: Int) {
    val bookDao = (viewModel.getBooksUseCase.repository as BookRepositoryImpl).bookDao as BookDao
    // Published books whose age range overlaps the reader's
    val query = "\n        SELECT * FROM books \n        WHERE isPublished = 1 \n        AND ageGroupMin <= ? \n        AND ageGroupMax >= ?\n        ORDER BY publishDate DESC\n    "
    val statement = QueryStatement.acquire(2, query)
    // Index 1 takes maxAge and index 2 takes minAge, so the ranges only need to overlap: a reader
    // aged 6 to 9 matches a book for 8 to 12, because 8 <= 9 and 12 >= 6.
    statement.v(maxAge, 1)
    statement.v(minAge, 2)
    
    val database = bookDao.database
    val callable = BookQueryCallable(bookDao, statement, 2)
    val tables = arrayOf("books")
    
    val appDatabaseImpl = database as AppDatabase_Impl
    // Room runs the callable again whenever the books table changes, so this flow keeps emitting
    // new lists until it is cancelled.
    val flowData: Flow<*> = CoroutinesRoom.createFlow(
        appDatabaseImpl,
        false,
        tables,
        callable
    )
    
    flowData.collect(MappingFlowCollector(StateValueSink(viewModel, 1), 2))
}

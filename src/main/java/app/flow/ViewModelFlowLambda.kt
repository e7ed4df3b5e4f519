/*
 * Builds observable Room queries from view model state and forwards their results to the receiving
 * flow collector. emitBooks picks one of two SQL statements, binds its arguments into a
 * QueryStatement, and wraps the CoroutinesRoom flow in a ResultFlow before emitting it.
 * emitSchedule does the same for one profile's reading schedule.
 */
package app.flow

import app.catalog.data.BookRepositoryImpl
import app.catalog.data.ResultFlow
import app.catalog.data.SyncStatusRepository
import app.data.dao.BookQueryCallable
import app.data.dao.DaoCallable
import app.domain.usecase.BookListDataSource
import app.data.dao.ReadingScheduleDaoImpl as DaoContext
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.library.LibraryViewModel
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.data.room.BookDao
import app.data.sql.QueryStatement

suspend fun FlowCollector<Any?>.emitBooks(viewModel: LibraryViewModel, filter: LibraryFilter) {
    val useCase: BookListDataSource = viewModel.getBooksUseCase
    val result: ResultFlow
    // Any non-blank search text takes the search branch, and category, price, language, series,
    // age and sort filters are then ignored.
    if (filter.searchQuery.isNotBlank()) {
        val query = filter.searchQuery
        val repository = useCase.repository as BookRepositoryImpl
        val dao = repository.bookDao as BookDao
        // The first argument is the placeholder count and must match the three question marks
        // below.
        val statement = QueryStatement.acquire(
            3,
            """
        SELECT * FROM books 
        WHERE (title LIKE '%' || ? || '%' 
            OR author LIKE '%' || ? || '%'
            OR description LIKE '%' || ? || '%')
        AND isPublished = 1
    """
        )
        // The same text fills all three LIKE placeholders, so "cat" matches a book whose title,
        // author or description contains it anywhere.
        statement.bindString(1, query)
        statement.bindString(2, query)
        statement.bindString(3, query)
        val tables = arrayOf("books")
        val callable = BookQueryCallable(dao, statement, 5)
        // Room re-runs the callable and emits a new result whenever the listed "books" table
        // changes, so this flow keeps emitting rather than finishing after one result.
        val flow = CoroutinesRoom.createFlow(dao.database, false, tables, callable)
        result = ResultFlow(flow, 7)
    } else {
        val language = filter.language
        val series = filter.series
        // The sheet's sort keys, as the SQL names them; "recommended" keeps the stored order.
        val sortBy = when (filter.sortBy) { "mostRead" -> "readCount"; "newest" -> "publishDate"; else -> filter.sortBy }
        val repository = useCase.repository as BookRepositoryImpl
        val dao = repository.bookDao as BookDao
        // Thirteen placeholders, bound in order below. Unlike bindString, calls to bindLong here
        // pass the value first and the index second.
        val statement = QueryStatement.acquire(
            13,
            """
        SELECT * FROM books 
        WHERE isPublished = 1 
        AND (? = -1 OR categoryId = ?)
        AND (? IS NULL OR isFree = ?)
        AND (? = '' OR language = ?)
        AND (? = '' OR series = ?)
        AND ageGroupMin <= ? 
        AND ageGroupMax >= ?
        ORDER BY 
        CASE WHEN ? = 'readCount' THEN readCount END DESC,
        CASE WHEN ? = 'title' THEN title END ASC,
        CASE WHEN ? = 'publishDate' THEN publishDate END DESC
    """
        )
        val categoryId = filter.categoryId
        // A categoryId of -1 makes "? = -1" true, so books from every category pass.
        statement.bindLong(categoryId, 1)
        statement.bindLong(categoryId, 2)
        val isFree = filter.isFree
        // A null isFree binds NULL so the "? IS NULL" branch matches every book
        val isFreeArg: Int? = if (isFree == null) null else if (isFree) 1 else 0
        if (isFreeArg == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(isFreeArg.toLong(), 3)
        }
        // The "isFree = ?" placeholder at index 4 needs the same value that index 3 received.
        val isFreeArgAgain: Int? = if (isFree == null) null else if (isFree) 1 else 0
        if (isFreeArgAgain == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(isFreeArgAgain.toLong(), 4)
        }
        // An empty language makes "? = ''" true and disables the language filter; series at
        // indexes 7 and 8 works the same way.
        statement.bindString(5, language)
        statement.bindString(6, language)
        statement.bindString(7, series)
        statement.bindString(8, series)
        // A book matches when its age range overlaps the filter range. For example, filter 5..8
        // matches a book with 3..6 and one with 6..12, but not one with 9..12.
        statement.bindLong(filter.ageMax.toLong(), 9)
        statement.bindLong(filter.ageMin.toLong(), 10)
        // All three CASE placeholders get the same key. A key that matches none of readCount,
        // title or publishDate makes every CASE NULL, leaving the rows unsorted.
        statement.bindString(11, sortBy)
        statement.bindString(12, sortBy)
        statement.bindString(13, sortBy)
        val tables = arrayOf("books")
        val callable = BookQueryCallable(dao, statement, 8)
        val flow = CoroutinesRoom.createFlow(dao.database, false, tables, callable)
        result = ResultFlow(flow, 3)
    }
    // Suspends while it forwards every re-query result, and returns only when the upstream flow
    // completes.
    emitAll(result)
}

suspend fun FlowCollector<List<ReadingSchedule>>.emitSchedule(viewModel: TimetableViewModel, profileId: Long) {
    val syncRepo = viewModel.scheduleRepository as SyncStatusRepository
    val daoContext = syncRepo.dao as DaoContext
    val statement = QueryStatement.acquire(
        1,
        "SELECT * FROM reading_schedule WHERE profileId = ? ORDER BY dayOfWeek ASC, startHour ASC"
    )
    // Only schedule rows for this profile are returned, sorted by day and then by start hour.
    statement.bindLong(profileId, 1)
    val tables = arrayOf("reading_schedule")
    val callable = DaoCallable(8, daoContext, statement)
    val flow = CoroutinesRoom.createFlow(daoContext.database, false, tables, callable)
    // Like emitBooks, this keeps emitting whenever "reading_schedule" changes.
    emitAll(ResultFlow(flow, 14))
}

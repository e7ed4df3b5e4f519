/*
 * Implements book storage over Room. Observed reads become flows re-queried on every books write,
 * using list for fixed SQL or a bound statement for parameterised queries. One-shot reads and all
 * writes suspend in a transaction through CoroutinesRoom.execute. Writes go through callables that
 * receive this DAO and use its adapter and the three update statements made in the constructor.
 */
package app.data.room;

import app.data.dao.AppDatabaseDao;
import app.data.dao.BookQueryCallable;
import app.data.dao.BookWriteCallable;
import app.data.dao.DaoCallable;
import app.data.dao.EntityDeleteUpdateAdapter;
import app.data.dao.ProfileFieldUpdater;
import app.data.dao.TimestampUpdateCallable;
import app.data.dao.UpdateQueryStatement;
import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.BookEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the book DAO, over the shared adapters, statements and callables. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BookDao implements local.BookDao {
    private static final String[] TABLES = {"books"};

    public final AppDatabase_Impl database;
    // Same instance as database.
    public final AppDatabase_Impl first;
    public final AppDatabaseDao dao;
    public final EntityDeleteUpdateAdapter adapter;
    public final UpdateQueryStatement statements;
    public final UpdateQueryStatement minuteStatements;
    public final UpdateQueryStatement deleteStatements;

    public BookDao(AppDatabase_Impl database) {
        this.database = database;
        this.first = database;
        this.dao = new AppDatabaseDao(database, 1);
        this.adapter = new EntityDeleteUpdateAdapter(database, 2);
        this.statements = new UpdateQueryStatement(database, 2);
        this.minuteStatements = new UpdateQueryStatement(database, 3);
        this.deleteStatements = new UpdateQueryStatement(database, 4);
    }

    // Only for SQL without placeholders: the statement is acquired with 0 arguments and nothing is
    // bound.
    private Flow list(String sql, int kind) {
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new BookQueryCallable(this, QueryStatement.acquire(0, sql), kind));
    }

    @Override
    public Flow<List<BookEntity>> getAllBooks() {
        // Includes unpublished books, unlike the other list reads.
        return list("SELECT * FROM books ORDER BY publishDate DESC", 0);
    }

    @Override
    public Flow<List<BookEntity>> getPublishedBooks() {
        return list("SELECT * FROM books WHERE isPublished = 1 ORDER BY publishDate DESC", 3);
    }

    @Override
    public Flow<List<BookEntity>> getFeaturedBooks() {
        // A book must be both featured and published, and the highest rating comes first.
        return list("SELECT * FROM books WHERE isFeatured = 1 AND isPublished = 1 ORDER BY rating DESC", 4);
    }

    @Override
    public Flow<List<BookEntity>> getBooksByCategory(long categoryId) {
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM books WHERE categoryId = ? AND isPublished = 1 ORDER BY publishDate DESC");
        query.bindLong(categoryId, 1);
        // Reuses result mode 0, the same one getAllBooks uses.
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new BookQueryCallable(this, query, 0));
    }

    @Override
    public Flow<List<BookEntity>> getBooksForAgeGroup(int minAge, int maxAge) {
        QueryStatement query = QueryStatement.acquire(2, "SELECT * FROM books WHERE isPublished = 1 AND ageGroupMin <= ? AND ageGroupMax >= ? ORDER BY publishDate DESC");
        // maxAge binds to ageGroupMin and minAge to ageGroupMax, so the query keeps books whose
        // age range overlaps the requested one. Example: a book for ages 4 to 8 is kept for a
        // request of 6 to 10, as 4 <= 10 and 8 >= 6, but dropped for 9 to 12, as 8 < 9.
        query.bindLong(maxAge, 1);
        query.bindLong(minAge, 2);
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new BookQueryCallable(this, query, 2));
    }

    @Override
    public Flow<List<BookEntity>> searchBooks(String text) {
        QueryStatement query = QueryStatement.acquire(3, "SELECT * FROM books WHERE (title LIKE '%' || ? || '%' OR author LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%') AND isPublished = 1");
        // The same text is bound to all three placeholders, matching it as a substring of title,
        // author or description. Any % and _ inside the text act as LIKE wildcards.
        query.bindString(1, text);
        query.bindString(2, text);
        query.bindString(3, text);
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new BookQueryCallable(this, query, 5));
    }

    @Override
    public Object getBookById(long id, Continuation<? super BookEntity> continuation) {
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM books WHERE id = ?");
        query.bindLong(id, 1);
        return CoroutinesRoom.execute(database, true, (Callable) new BookQueryCallable(this, query, 1), (Continuation) continuation);
    }

    @Override
    public Object insertBooks(List<BookEntity> books, Continuation<? super kotlin.Unit> continuation) {
        // The whole list goes to one DaoCallable and is written in the single transaction that
        // execute opens.
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(1, this, books), (Continuation) continuation);
    }

    @Override
    public Object insertBook(BookEntity book, Continuation<? super Long> continuation) {
        // insertBook and updateBook share BookWriteCallable, with last argument 1 for insert and 0
        // for update, the reverse of the order in which they appear.
        return CoroutinesRoom.execute(database, true, (Callable) new BookWriteCallable(this, book, 1), (Continuation) continuation);
    }

    @Override
    public Object updateBook(BookEntity book, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new BookWriteCallable(this, book, 0), (Continuation) continuation);
    }

    @Override
    public Object deleteBookById(long id, Continuation<? super kotlin.Unit> continuation) {
        // deleteBookById and incrementReadCount share TimestampUpdateCallable, and its first
        // argument, 1 or 0, decides which of the two runs.
        return CoroutinesRoom.execute(database, true, (Callable) new TimestampUpdateCallable(1, id, this), (Continuation) continuation);
    }

    @Override
    public Object incrementReadCount(long id, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new TimestampUpdateCallable(0, id, this), (Continuation) continuation);
    }

    @Override
    public Object addReadingMinutes(long id, int minutes, Continuation<? super kotlin.Unit> continuation) {
        // minutes is passed before the book id, with mode 3 selecting the update.
        return CoroutinesRoom.execute(database, true, (Callable) new ProfileFieldUpdater(this, minutes, id, 3), (Continuation) continuation);
    }
}

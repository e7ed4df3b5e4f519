/*
 * Implements bookmark lookup, insert and delete over Room, each run as a suspending transaction
 * through CoroutinesRoom.execute.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.BookmarkEntity;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/** Room implementation of the bookmark DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BookmarkDaoImpl implements dao.BookmarkDao {
    public final AppDatabase_Impl database;
    public final AppDatabaseDao dao;
    public final EntityDeleteUpdateAdapter adapter;

    public BookmarkDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.dao = new AppDatabaseDao(database, 2);
        this.adapter = new EntityDeleteUpdateAdapter(database, 3);
    }

    @Override
    public Object findBookmark(long profileId, long bookId, int pageNumber, Continuation<? super BookmarkEntity> continuation) {
        // Looks up one bookmark per profile, book and page. The three ? placeholders are bound in
        // order, and the int page number widens to long.
        QueryStatement query = QueryStatement.acquire(3, "SELECT * FROM bookmarks WHERE profileId = ? AND bookId = ? AND pageNumber = ? LIMIT 1");
        query.bindLong(profileId, 1);
        query.bindLong(bookId, 2);
        query.bindLong(pageNumber, 3);
        // Passing true makes execute wrap the lookup in a transaction before resuming the
        // continuation with the callable's result.
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(2, this, query), (Continuation) continuation);
    }

    @Override
    public Object insert(BookmarkEntity bookmark, Continuation<? super Long> continuation) {
        // Insert and delete share BookmarkWriteCallable: its last argument is 0 for insert and 1
        // for delete, so swapping them would delete instead of insert.
        return CoroutinesRoom.execute(database, true, (Callable) new BookmarkWriteCallable(this, bookmark, 0), (Continuation) continuation);
    }

    @Override
    public Object delete(BookmarkEntity bookmark, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new BookmarkWriteCallable(this, bookmark, 1), (Continuation) continuation);
    }
}

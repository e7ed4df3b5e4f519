/*
 * Implements reading progress over Room. Most calls delegate to shared callables, but two carry
 * their logic here. getProgressForProfile maps cursor rows into entities inside a flow that Room
 * re-runs on every reading_progress write. markCompleted binds a pooled update statement, runs it
 * in its own transaction and releases the statement afterwards.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import app.data.sql.QueryStatement;
import app.db.SqlStatement;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the reading-progress DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ReadingProgressDaoImpl implements dao.ReadingProgressDao {
    public final AppDatabase_Impl database;
    public final AppDatabaseDao dao;
    public final UpdateQueryStatement updateStatement;
    public final UpdateQueryStatement completeStatement;

    public ReadingProgressDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.dao = new AppDatabaseDao(database, 8);
        this.updateStatement = new UpdateQueryStatement(database, 28);
        this.completeStatement = new UpdateQueryStatement(database, 29);
    }

    @Override
    public Object getProgressByProfileAndBook(long profileId, long bookId, Continuation<? super ReadingProgressEntity> continuation) {
        // LIMIT 1 returns at most one row for the profile and book pair.
        QueryStatement query = QueryStatement.acquire(2, "SELECT * FROM reading_progress WHERE profileId = ? AND bookId = ? LIMIT 1");
        query.bindLong(profileId, 1);
        query.bindLong(bookId, 2);
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(6, this, query), (Continuation) continuation);
    }

    @Override
    public Flow<List<ReadingProgressEntity>> getProgressForProfile(long profileId) {
        // The statement is acquired and bound once, and every re-run of the flow reuses it with
        // the same profile id.
        final QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM reading_progress WHERE profileId = ? ORDER BY lastReadAt DESC");
        query.bindLong(profileId, 1);
        return CoroutinesRoom.createFlow(database, false, new String[]{"reading_progress"}, (Callable) () -> {
            // try-with-resources closes the cursor even if reading a column throws.
            try (Cursor cursor = database.query(query)) {
                // The list is sized from the row count so it does not regrow; an empty result
                // returns an empty list.
                List<ReadingProgressEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Each column index is looked up by name, so a renamed or missing column
                    // throws IllegalArgumentException. isCompleted is stored as an integer, and
                    // any non-zero value reads as true.
                    result.add(new ReadingProgressEntity(
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "profileId")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "bookId")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "currentPage")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalPages")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted")) != 0,
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startedAt")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "completedAt")),
                            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "readingTimeMinutes")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "quizScore"))));
                }
                return result;
            }
        });
    }

    @Override
    public Object insertOrUpdate(ReadingProgressEntity progress, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(7, this, progress), (Continuation) continuation);
    }

    @Override
    public Object updateProgress(long profileId, long bookId, int page, long lastReadAt, int minutes, Continuation<? super kotlin.Unit> continuation) {
        // The callable receives page, lastReadAt and minutes before profileId and bookId; keep
        // this order when changing either side.
        return CoroutinesRoom.execute(database, true, (Callable) new ScheduleUpdateCallable(this, page, lastReadAt, minutes, profileId, bookId), (Continuation) continuation);
    }

    @Override
    public Object markCompleted(long profileId, long bookId, long completedAt, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) () -> {
            SqlStatement stmt = completeStatement.acquire();
            stmt.bindLong(completedAt, 1);
            stmt.bindLong(profileId, 2);
            stmt.bindLong(bookId, 3);
            // The outer finally returns the statement to completeStatement even if the update or
            // the transaction throws.
            try {
                // endTransaction in the inner finally commits only if setTransactionSuccessful was
                // reached, so an exception from the update rolls the change back.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                completeStatement.release(stmt);
            }
            // Unit is returned because the callable must produce a value for the suspending Unit
            // result.
            return Unit.INSTANCE;
        }, (Continuation) continuation);
    }
}

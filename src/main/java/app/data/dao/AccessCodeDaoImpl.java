/*
 * Implements the access-code DAO over Room. Reads build a QueryStatement, bind arguments and hand
 * it to a shared callable class, while writes run through adapter-backed callables. Observed reads
 * become flows that Room re-runs whenever access_codes changes. One-shot calls run in a
 * transaction through CoroutinesRoom.execute.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the access-code DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AccessCodeDaoImpl implements AccessCodeDao {
    // These are the tables Room watches for invalidation; a write to any of them re-runs the
    // observed queries.
    private static final String[] TABLES = {"access_codes"};

    public final AppDatabase_Impl database;
    public final AppDatabaseDao dao;
    public final UpdateQueryStatement adapter;

    public AccessCodeDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.dao = new AppDatabaseDao(database, 0);
        this.adapter = new UpdateQueryStatement(database, 1);
    }

    @Override
    public Flow<List<AccessCodeEntity>> observeAll() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM access_codes ORDER BY generatedAt DESC");
        // The first acquire argument equals the number of ? placeholders, here 0. observeAll,
        // getActiveCount and findByCode share AccessCodeQueryCallable and differ only in its last
        // argument.
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new AccessCodeQueryCallable(this, query, 2));
    }

    @Override
    public Flow<Integer> getActiveCount() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT COUNT(*) FROM access_codes WHERE status = 'ACTIVE'");
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new AccessCodeQueryCallable(this, query, 1));
    }

    @Override
    public Object findByCode(String code, Continuation<? super AccessCodeEntity> continuation) {
        // LIMIT 1 returns at most one row, so a duplicated code still yields a single entity; no
        // match resumes with null.
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM access_codes WHERE code = ? LIMIT 1");
        query.bindString(1, code);
        return CoroutinesRoom.execute(database, true, (Callable) new AccessCodeQueryCallable(this, query, 0), (Continuation) continuation);
    }

    @Override
    public Object insert(AccessCodeEntity code, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(0, this, code), (Continuation) continuation);
    }

    @Override
    public Object activateCode(String code, String deviceId, long activatedAt, Continuation<? super kotlin.Unit> continuation) {
        // The callable takes activatedAt, deviceId and code in that order, and deviceId may be
        // null.
        return CoroutinesRoom.execute(database, true, (Callable) new ReadingUpdateCallable(this, activatedAt, deviceId, code), (Continuation) continuation);
    }
}

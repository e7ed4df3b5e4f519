/*
 * Implements timetable slots over Room. The slot list is a flow re-queried on every
 * reading_schedule write, and writes suspend in a transaction through callables built on the
 * adapters created in the constructor.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the reading-timetable DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ReadingScheduleDaoImpl implements ReadingScheduleDao {
    private static final String[] TABLES = {"reading_schedule"};

    public final AppDatabase_Impl database;
    public final ScheduleStatementQuery statementQuery;
    public final AppDatabaseDao insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;

    public ReadingScheduleDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.statementQuery = new ScheduleStatementQuery(database, 0);
        this.insertAdapter = new AppDatabaseDao(database, 9);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 12);
    }

    @Override
    public Flow<List<ReadingScheduleEntity>> getSchedules(long profileId) {
        // Rows are sorted by day and then hour only, so two slots on one day at 9:45 and 9:15 may
        // come back in either order.
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM reading_schedule WHERE profileId = ? ORDER BY dayOfWeek ASC, startHour ASC");
        query.bindLong(profileId, 1);
        // Unlike the other observed reads, the row mapping here goes through the generic
        // DaoCallable.
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new DaoCallable(8, this, query));
    }

    @Override
    public Object insert(ReadingScheduleEntity schedule, Continuation<? super Long> continuation) {
        // insert and delete share ScheduleWriteCallable, with last argument 0 and 1.
        return CoroutinesRoom.execute(database, true, (Callable) new ScheduleWriteCallable(this, schedule, 0), (Continuation) continuation);
    }

    @Override
    public Object delete(ReadingScheduleEntity schedule, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new ScheduleWriteCallable(this, schedule, 1), (Continuation) continuation);
    }

    @Override
    public Object setEnabled(long id, boolean enabled, Continuation<? super kotlin.Unit> continuation) {
        // enabled is passed before the slot id.
        return CoroutinesRoom.execute(database, true, (Callable) new ScheduleEnabledCallable(this, enabled, id), (Continuation) continuation);
    }
}

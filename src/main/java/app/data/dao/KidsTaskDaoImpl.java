/*
 * Implements the task DAO over Room. Observed reads bind the profile id and become flows that
 * re-run on every kids_tasks write. Writes go through callables that use the insert and delete
 * adapters and the three update statements created once in the constructor, so those objects are
 * shared by every call on this instance.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room implementation of the kids-task DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class KidsTaskDaoImpl implements KidsTaskDao {
    private static final String[] TABLES = {"kids_tasks"};

    public final AppDatabase_Impl database;
    // Same instance as database.
    public final AppDatabase_Impl db;
    public final AppDatabaseDao insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final UpdateQueryStatement statusStatement;
    public final UpdateQueryStatement firstIdStatement;
    public final UpdateQueryStatement secondIdStatement;

    public KidsTaskDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.db = database;
        this.insertAdapter = new AppDatabaseDao(database, 5);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 7);
        this.statusStatement = new UpdateQueryStatement(database, 9);
        this.firstIdStatement = new UpdateQueryStatement(database, 10);
        this.secondIdStatement = new UpdateQueryStatement(database, 11);
    }

    @Override
    public Flow<List<KidsTaskEntity>> getTasks(long profileId) {
        // Pending tasks come first (isCompleted 0 sorts before 1), then higher priority, then
        // newest. Example: done p5, pending p1 and pending p3 become pending p3, pending p1, done
        // p5.
        QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM kids_tasks WHERE profileId = ? ORDER BY isCompleted ASC, priority DESC, createdAt DESC");
        query.bindLong(profileId, 1);
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new KidsTaskQuery(this, query, 0));
    }

    @Override
    public Flow<Integer> getPendingCount(long profileId) {
        // Counts only the profile's unfinished tasks; a profile with no pending tasks emits 0.
        QueryStatement query = QueryStatement.acquire(1, "SELECT COUNT(*) FROM kids_tasks WHERE profileId = ? AND isCompleted = 0");
        query.bindLong(profileId, 1);
        return CoroutinesRoom.createFlow(database, false, TABLES, (Callable) new KidsTaskQuery(this, query, 1));
    }

    @Override
    public Object insert(KidsTaskEntity task, Continuation<? super Long> continuation) {
        // insert and update share TaskWriteCall, whose last argument is 0 for insert and 1 for
        // update.
        return CoroutinesRoom.execute(database, true, (Callable) new TaskWriteCall(this, task, 0), (Continuation) continuation);
    }

    @Override
    public Object update(KidsTaskEntity task, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new TaskWriteCall(this, task, 1), (Continuation) continuation);
    }

    @Override
    public Object completeTask(long id, long completedAt, Continuation<? super kotlin.Unit> continuation) {
        // completedAt goes to the callable before the task id.
        return CoroutinesRoom.execute(database, true, (Callable) new TaskStatusUpdate(this, completedAt, id), (Continuation) continuation);
    }

    @Override
    public Object uncompleteTask(long id, Continuation<? super kotlin.Unit> continuation) {
        // uncompleteTask and clearCompleted share SingleIdUpdate with modes 0 and 1. Its long slot
        // holds a task id for the first but a profile id for the second.
        return CoroutinesRoom.execute(database, true, (Callable) new SingleIdUpdate(this, id, 0), (Continuation) continuation);
    }

    @Override
    public Object clearCompleted(long profileId, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, (Callable) new SingleIdUpdate(this, profileId, 1), (Continuation) continuation);
    }
}

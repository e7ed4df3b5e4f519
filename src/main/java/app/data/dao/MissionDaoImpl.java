/*
 * Implements the mission DAO over Room with suspending calls only, so no flow watches
 * daily_missions and callers must re-query to see changes. Each call runs its callable in a
 * transaction through CoroutinesRoom.execute.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/** Room implementation of the daily-mission DAO. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MissionDaoImpl implements MissionDao {
    public final AppDatabase_Impl database;
    // Same instance as database.
    public final AppDatabase_Impl db;
    public final AppDatabaseDao dao;
    public final UpdateQueryStatement adapter;

    public MissionDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.db = database;
        this.dao = new AppDatabaseDao(database, 4);
        this.adapter = new UpdateQueryStatement(database, 8);
    }

    @Override
    public Object getMissionsForDay(long profileId, String date, Continuation<? super List<DailyMissionEntity>> continuation) {
        // The date is matched as an exact string, so callers must format it the same way each
        // time. Rows come back in ascending id.
        QueryStatement query = QueryStatement.acquire(2, "SELECT * FROM daily_missions WHERE profileId = ? AND date = ? ORDER BY id ASC");
        query.bindLong(profileId, 1);
        query.bindString(2, date);
        return CoroutinesRoom.execute(database, true, (Callable) new DailyMissionQuery(this, query, 0), (Continuation) continuation);
    }

    @Override
    public Object getMission(long profileId, String date, String missionType, Continuation<? super DailyMissionEntity> continuation) {
        // LIMIT 1 keeps the result to a single row even if a profile, date and type appear twice;
        // no row resumes with null.
        QueryStatement query = QueryStatement.acquire(3, "SELECT * FROM daily_missions WHERE profileId = ? AND date = ? AND missionType = ? LIMIT 1");
        query.bindLong(profileId, 1);
        query.bindString(2, date);
        query.bindString(3, missionType);
        return CoroutinesRoom.execute(database, true, (Callable) new DailyMissionQuery(this, query, 1), (Continuation) continuation);
    }

    @Override
    public Object updateProgress(long profileId, String date, String missionType, int amount, Continuation<? super kotlin.Unit> continuation) {
        // amount is handed to the callable first, ahead of profileId, date and missionType.
        return CoroutinesRoom.execute(database, true, (Callable) new ProgressUpdateCallable(this, amount, profileId, date, missionType), (Continuation) continuation);
    }

    @Override
    public Object insertAll(List<DailyMissionEntity> missions, Continuation<? super kotlin.Unit> continuation) {
        // The list goes to one DaoCallable and is written within the single transaction that
        // execute opens.
        return CoroutinesRoom.execute(database, true, (Callable) new DaoCallable(4, this, missions), (Continuation) continuation);
    }
}

/*
 * Implements ScheduleDao over the reader_profiles table of one AppDatabase_Impl. Each one-shot
 * method wraps its work in a Callable and passes it through run() to CoroutinesRoom.execute, while
 * observeAll() returns a Flow that Room runs again when reader_profiles changes. Reads acquire a
 * QueryStatement that holds the SQL and its bound arguments, then hand it to a
 * ReaderProfileLoader. Writes go to helper callables that receive this object and use the adapters
 * and statements built in the constructor.
 */
package app.data.dao;

import app.data.sql.QueryStatement;
import app.util.LoadAction;
import androidx.room.CoroutinesRoom;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ScheduleDaoImpl implements ScheduleDao {
  public final AppDatabase_Impl database;

  public final AppDatabaseDao insertAdapter;

  public final EntityDeleteUpdateAdapter deleteAdapter;

  public final EntityDeleteUpdateAdapter updateAdapter;

  public final UpdateQueryStatement deleteAllStatement;

  public final UpdateQueryStatement disableStatement;

  public final UpdateQueryStatement updateProfileStatement;

  public final UpdateQueryStatement deleteStatements;

  public final UpdateQueryStatement revokeStatement;

  public final UpdateQueryStatement findByIdStatement;

  public final UpdateQueryStatement findByCodeStatement;

  public final UpdateQueryStatement countStatement;

  public final UpdateQueryStatement activateStatement;

  public final UpdateQueryStatement updateUsageStatement;

  public final UpdateQueryStatement statements;

  public final UpdateQueryStatement findAllStatement;

  // Every adapter and statement is tied to the same database instance. Field names do not
  // follow the numbers passed to each constructor, so keep each pairing as written when editing.
  public ScheduleDaoImpl(AppDatabase_Impl __db) {
    this.database = __db;
    this.insertAdapter = new AppDatabaseDao(__db, 7);
    this.deleteAdapter = new EntityDeleteUpdateAdapter(__db, 9);
    this.updateAdapter = new EntityDeleteUpdateAdapter(__db, 10);
    this.deleteAllStatement = new UpdateQueryStatement(__db, 22);
    // Built without being kept.
    new UpdateQueryStatement(__db, 23);
    this.disableStatement = new UpdateQueryStatement(__db, 24);
    this.updateProfileStatement = new UpdateQueryStatement(__db, 25);
    this.deleteStatements = new UpdateQueryStatement(__db, 26);
    this.revokeStatement = new UpdateQueryStatement(__db, 27);
    this.findByIdStatement = new UpdateQueryStatement(__db, 14);
    this.findByCodeStatement = new UpdateQueryStatement(__db, 15);
    this.countStatement = new UpdateQueryStatement(__db, 16);
    this.activateStatement = new UpdateQueryStatement(__db, 17);
    this.updateUsageStatement = new UpdateQueryStatement(__db, 18);
    this.statements = new UpdateQueryStatement(__db, 19);
    this.findAllStatement = new UpdateQueryStatement(__db, 20);
    new UpdateQueryStatement(__db, 21);
  }

  // Passes true as inTransaction, so each one-shot call runs inside a database transaction. As
  // with any suspend call made from Java, the returned Object is either the callable's result or
  // the coroutine suspension marker.
  private Object run(Callable callable, Continuation continuation) {
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  @Override
  public Flow<List<ReaderProfileEntity>> observeAll() {
    // The first argument to acquire is the number of placeholders: 0 here, and 1 for the id and
    // phone lookups below.
    QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM reader_profiles ORDER BY createdAt ASC");
    // Passes false for inTransaction and names reader_profiles as the watched table, so a change
    // to that table reruns the loader and emits a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[]{"reader_profiles"}, (Callable) new ReaderProfileLoader(this, query, 0));
  }

  @Override
  public Object getById(long id, Continuation<? super ReaderProfileEntity> continuation) {
    QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM reader_profiles WHERE id = ?");
    // bindLong takes the value first and the placeholder index second, the reverse of bindString
    // below.
    query.bindLong(id, 1);
    return run(new ReaderProfileLoader(this, query, 1), continuation);
  }

  @Override
  public Object getByPhoneNumber(String phoneNumber, Continuation<? super ReaderProfileEntity> continuation) {
    // Uses the same loader kind as getById. LIMIT 1 keeps the result to at most one row when phone
    // numbers repeat.
    QueryStatement query = QueryStatement.acquire(1, "SELECT * FROM reader_profiles WHERE phoneNumber = ? LIMIT 1");
    query.bindString(1, phoneNumber);
    return run(new ReaderProfileLoader(this, query, 1), continuation);
  }

  @Override
  public Object insertProfile(ReaderProfileEntity profile, Continuation<? super Long> continuation) {
    // Insert and delete share ReaderProfileInserter and differ only in the last argument: 0 for
    // insert, 1 for delete.
    return run(new ReaderProfileInserter(this, profile, 0), continuation);
  }

  @Override
  public Object deleteProfile(ReaderProfileEntity profile, Continuation<? super kotlin.Unit> continuation) {
    return run(new ReaderProfileInserter(this, profile, 1), continuation);
  }

  @Override
  public Object updateProfile(ReaderProfileEntity profile, Continuation<? super kotlin.Unit> continuation) {
    // The update adapter runs inside runInTransaction, and Unit is returned once it completes.
    return run(() -> database.runInTransaction(() -> {
      updateAdapter.handle(profile);
      return kotlin.Unit.INSTANCE;
    }), continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super kotlin.Unit> continuation) {
    return run(new LoadAction(1, this), continuation);
  }

  @Override
  public Object grantPremium(long id, String accessCode, Continuation<? super kotlin.Unit> continuation) {
    // ProfileStringUpdater serves four methods that differ only in the last argument: 0 here, 1
    // for badges, 2 for nickname and 3 for the pin hash. The string is passed before the id.
    return run(new ProfileStringUpdater(this, accessCode, id, 0), continuation);
  }

  @Override
  public Object updateStreak(long id, int streakDays, long lastReadDate, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileTimeRangeUpdater(this, streakDays, lastReadDate, id), continuation);
  }

  @Override
  public Object incrementBooksRead(long id, Continuation<? super kotlin.Unit> continuation) {
    // TimestampUpdateCallable takes its mode number first and this object last, unlike the other
    // helpers.
    return run(new TimestampUpdateCallable(2, id, this), continuation);
  }

  @Override
  public Object updateBadges(long id, String badges, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileStringUpdater(this, badges, id, 1), continuation);
  }

  @Override
  public Object addReadingMinutes(long id, int minutes, Continuation<? super kotlin.Unit> continuation) {
    // ProfileFieldUpdater likewise uses 0 for reading minutes, 1 for xp and 2 for coins, with the
    // amount passed before the id.
    return run(new ProfileFieldUpdater(this, minutes, id, 0), continuation);
  }

  @Override
  public Object addXp(long id, int xp, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileFieldUpdater(this, xp, id, 1), continuation);
  }

  @Override
  public Object addCoins(long id, int coins, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileFieldUpdater(this, coins, id, 2), continuation);
  }

  @Override
  public Object updateNickname(long id, String nickname, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileStringUpdater(this, nickname, id, 2), continuation);
  }

  @Override
  public Object updatePinHash(long id, String pinHash, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileStringUpdater(this, pinHash, id, 3), continuation);
  }

  @Override
  public Object updatePreferences(long id, String categories, String language, Continuation<? super kotlin.Unit> continuation) {
    return run(new ReadingUpdateCallable(this, categories, language, id), continuation);
  }

  @Override
  public Object updateAgeRange(long id, int min, int max, Continuation<? super kotlin.Unit> continuation) {
    return run(new ProfileIntUpdater(this, min, max, id), continuation);
  }
}

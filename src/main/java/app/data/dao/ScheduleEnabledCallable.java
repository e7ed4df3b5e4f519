/*
 * Sets the enabled flag of one row through the holder's shared statement: it binds the flag to
 * placeholder 1 and the id to placeholder 2, runs the update in a transaction, returns Unit, then
 * gives the statement back.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import kotlin.Unit;
import app.db.SqlStatement;

import java.util.concurrent.Callable;

public final class ScheduleEnabledCallable implements Callable<Object> {
  public final ReadingScheduleDaoImpl holder;

  public final boolean enabled;

  public final long id;

  public ScheduleEnabledCallable(final ReadingScheduleDaoImpl holder, final boolean enabled, final long id) {
    this.holder = holder;
    this.enabled = enabled;
    this.id = id;
  }

  @Override
  public Object call() {
    final SqlStatement _stmt = ((ScheduleStatementQuery)holder.statementQuery).acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound with bindLong, so true becomes 1 and false becomes 0.
    _tmp = enabled ? 1 : 0;
    _stmt.bindLong(_tmp, _argIndex);
    _argIndex = 2;
    _stmt.bindLong(id, _argIndex);
    try {
      ((AppDatabase_Impl)holder.database).beginTransaction();
      try {
        // The affected row count is discarded, so an id that matches no row still returns Unit.
        _stmt.executeUpdateDelete();
        ((AppDatabase_Impl)holder.database).setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        ((AppDatabase_Impl)holder.database).endTransaction();
      }
    } finally {
      ((ScheduleStatementQuery)holder.statementQuery).release(_stmt);
    }
  }
}

/*
 * Runs the holder's shared update statement once with five numeric values, binding them to
 * placeholders 1 to 5 in field order inside a transaction, then returns Unit and gives the
 * statement back.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import kotlin.Unit;
import app.database.SharedSqlStatements;
import app.db.SqlStatement;

import java.util.concurrent.Callable;

public final class ScheduleUpdateCallable implements Callable<Object> {
  public final ReadingProgressDaoImpl holder;

  public final int firstIntValue;

  public final long firstLongValue;

  public final int secondIntValue;

  public final long secondLongValue;

  public final long thirdLongValue;

  public ScheduleUpdateCallable(final ReadingProgressDaoImpl holder, final int firstIntValue,
      final long firstLongValue, final int secondIntValue, final long secondLongValue,
      final long thirdLongValue) {
    this.holder = holder;
    this.firstIntValue = firstIntValue;
    this.firstLongValue = firstLongValue;
    this.secondIntValue = secondIntValue;
    this.secondLongValue = secondLongValue;
    this.thirdLongValue = thirdLongValue;
  }

  @Override
  public Object call() {
    final SharedSqlStatements updateStatement = (UpdateQueryStatement) holder.updateStatement;
    final AppDatabase __db = (AppDatabase_Impl) holder.database;
    final SqlStatement _stmt = updateStatement.acquire();
    int _argIndex = 1;
    // Int fields are widened to long for binding. Because field order is placeholder order,
    // constructor arguments must follow the order of the placeholders in the update SQL.
    _stmt.bindLong(firstIntValue, _argIndex);
    _argIndex = 2;
    _stmt.bindLong(firstLongValue, _argIndex);
    _argIndex = 3;
    _stmt.bindLong(secondIntValue, _argIndex);
    _argIndex = 4;
    _stmt.bindLong(secondLongValue, _argIndex);
    _argIndex = 5;
    _stmt.bindLong(thirdLongValue, _argIndex);
    try {
      // setTransactionSuccessful is reached only if the update does not throw; otherwise
      // endTransaction rolls the change back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement to the holder even when the
      // transaction fails.
      updateStatement.release(_stmt);
    }
  }
}

/*
 * Executes one five-parameter update for a mission owner. It acquires a statement from the owner's
 * adapter, binds the values, runs the update in a transaction and hands the statement back.
 * Release sits in the outer finally, so it happens even when execute throws, and the call returns
 * Unit.INSTANCE rather than a row count.
 */
package app.data.dao;

import app.database.SharedSqlStatements;
import kotlin.Unit;
import app.db.SqlStatement;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class ProgressUpdateCallable implements Callable {
  public final MissionDaoImpl owner;

  public final int value;

  public final long timestamp;

  public final String name;

  public final String description;

  public ProgressUpdateCallable(final MissionDaoImpl owner, final int value,
      final long timestamp, final String name, final String description) {
    this.owner = owner;
    this.value = value;
    this.timestamp = timestamp;
    this.name = name;
    this.description = description;
  }

  @Override
  public final Object call() {
    final SharedSqlStatements _stmtAdapter = owner.adapter;
    final AppDatabase_Impl __db = (AppDatabase_Impl) owner.database;
    final SqlStatement _stmt = _stmtAdapter.acquire();
    final int _argIndex = 1;
    // bindLong takes the value first and the position second, and value fills both positions 1 and
    // 2.
    _stmt.bindLong(value, _argIndex);
    final int _argIndex_1 = 2;
    _stmt.bindLong(value, _argIndex_1);
    final int _argIndex_2 = 3;
    _stmt.bindLong(timestamp, _argIndex_2);
    final int _argIndex_3 = 4;
    _stmt.bindString(_argIndex_3, name);
    final int _argIndex_4 = 5;
    // description may be null and is then bound as SQL NULL; name has no such check.
    if (description == null) {
      _stmt.bindNull(_argIndex_4);
    } else {
      _stmt.bindString(_argIndex_4, description);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _stmtAdapter.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}

/*
 * Binds a single id to a statement acquired from the owner's shared statements and executes it in
 * a transaction. The statement is released in an outer finally, so it goes back even if execution
 * throws. Every branch returns Unit.INSTANCE and reports no affected-row count, so the result only
 * signals completion.
 */
package app.data.dao;

import app.data.room.BookDao;
import app.database.SharedSqlStatements;
import kotlin.Unit;
import app.db.SqlStatement;
import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Executes a statement with one parameter, id, bound at position 1. Kinds 0 and 1 need a BookDao
 * owner and use its statements and deleteStatements respectively. Any other kind needs a
 * ScheduleDaoImpl and uses its deleteStatements.
 */
public final class TimestampUpdateCallable implements Callable {
  public final int kind;

  public final Object owner;

  public final long id;

  /**
   * Argument order is kind, id, owner; the owner's class must match kind, or call() fails with
   * ClassCastException.
   */
  public TimestampUpdateCallable(final int kind, final long id, final Object owner) {
    this.kind=kind;
    this.owner = owner;
    this.id = id;
  }

  @Override
  public final Object call() {switch (kind) {
      case 0: {
        final SharedSqlStatements _stmtAdapter = ((BookDao) owner).statements;
        final AppDatabase_Impl __db = (AppDatabase_Impl) ((BookDao) owner).database;
        final SqlStatement _stmt = _stmtAdapter.acquire();
        // bindLong takes the value first, so id is bound at position 1.
        _stmt.bindLong(id, 1);
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            // Commits only if execute returned; a throw skips this line, and endTransaction then
            // leaves the change uncommitted.
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          _stmtAdapter.release(_stmt);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        final SharedSqlStatements _stmtAdapter = ((BookDao) owner).deleteStatements;
        final AppDatabase_Impl __db = (AppDatabase_Impl) ((BookDao) owner).database;
        final SqlStatement _stmt = _stmtAdapter.acquire();
        _stmt.bindLong(id, 1);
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
      // Reached for any kind other than 0 or 1, including negative values.
      default: {
        final SharedSqlStatements _stmtAdapter = ((ScheduleDaoImpl) owner).deleteStatements;
        // This branch uses the owner's AppDatabase directly rather than casting to
        // AppDatabase_Impl.
        final AppDatabase _db = ((ScheduleDaoImpl) owner).database;
        final SqlStatement _stmt = _stmtAdapter.acquire();
        _stmt.bindLong(id, 1);
        try {
          _db.beginTransaction();
          try {
            _stmt.execute();
            _db.setTransactionSuccessful();
          } finally {
            _db.endTransaction();
          }
        } finally {
          _stmtAdapter.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }}
}

/*
 * Runs one update through a statement acquired from the owner's shared statements inside a
 * transaction, then returns the statement whether or not the update threw. The two kinds bind
 * their values at different positions, so a field's role depends on which constructor built the
 * instance.
 */
package app.data.dao;

import app.database.SharedSqlStatements;
import kotlin.Unit;
import app.db.SqlStatement;
import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Executes one update statement that binds a long and two strings. The constructor fixes the kind
 * by owner type: 0 for AccessCodeDaoImpl, 1 for ScheduleDaoImpl.
 */
public final class ReadingUpdateCallable implements Callable {
  public final int kind;

  public final Object owner;

  public final String firstText;

  public final String secondText;

  public final long longValue;

  /**
   * Access-code form: longValue goes to position 1 and the two texts to positions 2 and 3.
   */
  public ReadingUpdateCallable(final AccessCodeDaoImpl owner, final long longValue,
      final String firstText, final String secondText) {
    this.kind=0;
    this.owner = owner;
    this.longValue = longValue;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Schedule form: the texts take positions 1 and 2, and longValue takes position 4.
   */
  public ReadingUpdateCallable(final ScheduleDaoImpl owner, final String firstText, final String secondText,
      final long longValue) {
    this.kind=1;
    this.owner = owner;
    this.firstText = firstText;
    this.secondText = secondText;
    this.longValue = longValue;
  }

  @Override
  public final Object call() {switch (kind) {
      case 0: {
        final SharedSqlStatements _stmtAdapter = ((AccessCodeDaoImpl) owner).adapter;
        final AppDatabase_Impl __db = ((AccessCodeDaoImpl) owner).database;
        final SqlStatement _stmt = _stmtAdapter.acquire();
        _stmt.bindLong(longValue, 1);
        final String _tmp = firstText;
        // Kind 0 binds a null text as SQL NULL rather than passing null to bindString.
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = secondText;
        if (_tmp_1 == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _tmp_1);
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
          // Runs in finally, so the statement goes back even when beginTransaction or execute
          // throws.
          _stmtAdapter.release(_stmt);
        }
        return Unit.INSTANCE;
      }
      default: {
        final SharedSqlStatements _stmtAdapter = ((ScheduleDaoImpl) owner).statements;
        final AppDatabase _db = ((ScheduleDaoImpl) owner).database;
        final SqlStatement _stmt = _stmtAdapter.acquire();
        // Kind 1 binds both texts with no null check.
        _stmt.bindString(1, firstText);
        _stmt.bindString(2, secondText);
        // bindLong takes the value first, so this binds the constant 1 at position 3.
        _stmt.bindLong(1, 3);
        _stmt.bindLong(longValue, 4);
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

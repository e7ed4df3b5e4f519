/*
 * Performs one book write inside a database transaction, chosen by kind: 0 passes the entity to
 * the owner's adapter handle() and returns Unit.INSTANCE, and any other kind inserts it and
 * returns the new row id as a Long. setTransactionSuccessful runs only after the write returns, so
 * a throwing write reaches endTransaction uncommitted.
 */
package app.data.dao;

import app.data.room.BookDao;
import kotlin.Unit;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.BookEntity;

import java.util.concurrent.Callable;

public final class BookWriteCallable implements Callable {
  public final int kind;

  public final BookDao owner;

  public final BookEntity entity;

  public BookWriteCallable(final BookDao owner, final BookEntity entity, final int kind) {
    this.kind=kind;
    this.owner = owner;
    this.entity = entity;
  }

  @Override
  public final Object call() {switch (kind) {
      case 0: {
        // owner.database is cast to AppDatabase_Impl before the transaction opens, so any other
        // database class fails here with ClassCastException.
        final AppDatabase_Impl __db = (AppDatabase_Impl) owner.database;
        __db.beginTransaction();
        try {
          ((EntityDeleteUpdateAdapter) owner.adapter).handle(entity );
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
      default: {
        final AppDatabase_Impl __db = (AppDatabase_Impl) owner.database;
        __db.beginTransaction();
        try {
          final Long _result = ((AppDatabaseDao) owner.dao).insertAndReturnId((BookEntity) entity );
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }}
}

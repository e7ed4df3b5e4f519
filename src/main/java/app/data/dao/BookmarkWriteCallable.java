package app.data.dao;

import kotlin.Unit;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.BookmarkEntity;

import java.util.concurrent.Callable;

/**
 * Kind 0 inserts the bookmark and returns its new row id as a Long. Any other kind passes it to
 * the owner's adapter handle() and returns Unit.INSTANCE. Either change commits only if the
 * call returns without throwing.
 */
public final class BookmarkWriteCallable implements Callable {
  public final int kind;

  public final BookmarkDaoImpl owner;

  public final BookmarkEntity entity;

  public BookmarkWriteCallable(final BookmarkDaoImpl owner, final BookmarkEntity entity,
      final int kind) {
    this.kind=kind;
    this.owner = owner;
    this.entity = entity;
  }

  @Override
  public final Object call() {switch (kind) {
      case 0: {
        final AppDatabase_Impl __db = (AppDatabase_Impl) owner.database;
        __db.beginTransaction();
        try {
          final Long _result = ((AppDatabaseDao) owner.dao).insertAndReturnId((BookmarkEntity) entity );
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
      default: {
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
    }}
}

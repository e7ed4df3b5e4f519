/*
 * Performs one write on a reading schedule entity through the holder's adapters, wrapping each in
 * begin, mark-successful and end transaction calls.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Writes one schedule entity in its own transaction. Operation 0 inserts and returns the new row
 * id. Any other value passes the entity to the delete adapter and returns Unit.
 */
public final class ScheduleWriteCallable implements Callable<Object> {
  public final int operation;

  public final ReadingScheduleDaoImpl holder;

  public final ReadingScheduleEntity entity;

  public ScheduleWriteCallable(final ReadingScheduleDaoImpl holder, final ReadingScheduleEntity entity, int operation) {
    this.operation = operation;
    this.holder = holder;
    this.entity = entity;
  }

  @Override
  public Object call() {
    switch (operation) {
      case 0:
        // The id is held outside the try so endTransaction runs before it is returned.
        final Long _result;
        AppDatabase database = (AppDatabase_Impl)holder.database;
        database.beginTransaction();
        try {
          AppDatabaseDao inserter = (AppDatabaseDao)holder.insertAdapter;
          _result = inserter.insertAndReturnId(entity);
          // The transaction is marked successful only after the insert returns; if the insert
          // throws, endTransaction rolls it back.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }


        return _result;
      default:
        // database was declared under case 0 but is in scope here because all cases of a switch
        // share one block. It must be assigned again because case 0 did not run.
        database = (AppDatabase_Impl)holder.database;
        database.beginTransaction();
        try {
          EntityDeleteUpdateAdapter deleter = (EntityDeleteUpdateAdapter)holder.deleteAdapter;
          deleter.handle(entity);
          database.setTransactionSuccessful();
          // Returning inside the try still runs the finally, so the transaction ends before Unit
          // reaches the caller.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
    }
  }
}

/*
 * Writes one ReaderProfileEntity through a ScheduleDaoImpl inside a transaction. kind 0 inserts it
 * through insertAdapter and returns the new row id; any other kind deletes it through
 * deleteAdapter and returns Unit.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ReaderProfileInserter implements Callable<Object> {
   public final ReaderProfileEntity entity;
   // 0 inserts the entity, anything else deletes it.
   public final int kind;
   public final ScheduleDaoImpl dao;

   public ReaderProfileInserter(ScheduleDaoImpl dao, ReaderProfileEntity entity, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      switch (kind) {
      case 0: {
         ScheduleDaoImpl owner = this.dao;
         AppDatabase database = owner.database;
         database.beginTransaction();

         Long id;
         try {
            // id is assigned only if the insert returns. If it throws, endTransaction still runs
            // and the exception leaves call, so an unset id is never returned.
            id = owner.insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return id;
      }
      default:
         break;
      }

      ScheduleDaoImpl owner = this.dao;
      AppDatabase database = owner.database;
      database.beginTransaction();

      try {
         // The transaction is marked successful only if handle returns without throwing.
         owner.deleteAdapter.handle(this.entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      // Delete yields Unit, not a row count.
      return Unit.INSTANCE;
   }
}

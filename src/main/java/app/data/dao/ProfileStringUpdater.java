/*
 * Runs one of four shared update statements of a ScheduleDaoImpl inside a database transaction and
 * returns Unit. Each statement is bound with a string key at 1 and a long value at 2. kind 0 uses
 * disableStatement, 1 revokeStatement, 2 activateStatement, and any other value
 * updateUsageStatement. In every branch the statement is acquired from its holder first and
 * released in an outer finally once the transaction has ended.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;

import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileStringUpdater implements Callable<Object> {
   public final long value;
   /**
    * Only the kind 0 branch tests this for null before binding it.
    */
   public final String key;
   // Selects which shared statement this task runs.
   public final int kind;
   public final ScheduleDaoImpl dao;

   public ProfileStringUpdater(ScheduleDaoImpl dao, String key, long value, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.key = key;
      this.value = value;
   }

   @Override
   public final Object call() {
      SharedSqlStatements statements;
      switch (kind) {
      case 0: {
         statements = this.dao.disableStatement;
         AppDatabase database = this.dao.database;

         SqlStatement statement = statements.acquire();

         // A null key is bound as SQL NULL with bindNull; otherwise its text is bound at the same
         // position 1.
         if (this.key == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, this.key);
         }
         statement.bindLong(this.value, 2);

         try {
            database.beginTransaction();

            try {
               // setTransactionSuccessful runs only if the update returns normally. endTransaction
               // in the inner finally ends the transaction either way, before the outer finally
               // releases the statement.
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statements.release(statement);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         statements = this.dao.revokeStatement;
         AppDatabase database = this.dao.database;

         SqlStatement statement = statements.acquire();

         // Bound directly with no null test, unlike kind 0.
         statement.bindString(1, this.key);
         statement.bindLong(this.value, 2);

         try {
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statements.release(statement);
         }

         return Unit.INSTANCE;
      }
      case 2: {
         statements = this.dao.activateStatement;
         AppDatabase database = this.dao.database;

         SqlStatement statement = statements.acquire();

         statement.bindString(1, this.key);
         statement.bindLong(this.value, 2);

         try {
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statements.release(statement);
         }

         return Unit.INSTANCE;
      }
      default:
         // Reached for any kind other than 0, 1 and 2, such as 3 or -1.
         statements = this.dao.updateUsageStatement;
         AppDatabase database = this.dao.database;

         SqlStatement statement = statements.acquire();

         statement.bindString(1, this.key);
         statement.bindLong(this.value, 2);

         try {
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statements.release(statement);
         }

         return Unit.INSTANCE;
      }
   }
}

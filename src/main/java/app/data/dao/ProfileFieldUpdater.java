/*
 * Executes one shared update statement with two bound long values inside a database transaction
 * and returns Unit. kind picks both the statement and the type of owner: 0, 1 and 2 take
 * findByIdStatement, findByCodeStatement and countStatement from a ScheduleDaoImpl, while any
 * other value takes minuteStatements from a BookDao. Each branch acquires the statement, binds id
 * with 1 and totalProfileTapReactions with 2, runs it, and hands it back to its holder.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import app.data.room.BookDao;
import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileFieldUpdater implements Callable<Object> {
   // A ScheduleDaoImpl for kinds 0 to 2, a BookDao otherwise.
   public final Object owner;
   public final int kind;
   public final int id;
   public final long totalProfileTapReactions;

   /**
    * kind must agree with the type of owner. call casts owner according to kind, so a BookDao
    * passed with kind 0 to 2 throws ClassCastException.
    */
   public ProfileFieldUpdater(Object owner, int id, long totalProfileTapReactions, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.id = id;
      this.totalProfileTapReactions = totalProfileTapReactions;
   }

   @Override
   public final Object call() {
      SharedSqlStatements statements;
      switch (kind) {
      case 0: {
         ScheduleDaoImpl dao = (ScheduleDaoImpl)this.owner;
         statements = dao.findByIdStatement;
         AppDatabase database = dao.database;
         // Acquired before the try and released in the outer finally even when the update or the
         // transaction throws, so it goes back to the holder it came from.
         SqlStatement statement = statements.acquire();
         statement.bindLong(id, 1);
         statement.bindLong(totalProfileTapReactions, 2);
         try {
            // setTransactionSuccessful is reached only when executeUpdateDelete returns normally;
            // endTransaction runs either way, so a failed update is never marked successful.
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
         // The changed-row count from executeUpdateDelete is dropped, and callers only get Unit.
         return Unit.INSTANCE;
      }
      case 1: {
         ScheduleDaoImpl dao = (ScheduleDaoImpl)this.owner;
         statements = dao.findByCodeStatement;
         AppDatabase database = dao.database;
         SqlStatement statement = statements.acquire();
         statement.bindLong(id, 1);
         statement.bindLong(totalProfileTapReactions, 2);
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
         ScheduleDaoImpl dao = (ScheduleDaoImpl)this.owner;
         statements = dao.countStatement;
         AppDatabase database = dao.database;
         SqlStatement statement = statements.acquire();
         statement.bindLong(id, 1);
         statement.bindLong(totalProfileTapReactions, 2);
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
         BookDao bookDao = (BookDao)this.owner;
         statements = bookDao.minuteStatements;
         // Here the database is taken from bookDao and cast to AppDatabase_Impl. The steps that
         // follow match the ScheduleDaoImpl branches.
         AppDatabase database = (AppDatabase_Impl)bookDao.database;
         SqlStatement statement = statements.acquire();
         statement.bindLong(id, 1);
         statement.bindLong(totalProfileTapReactions, 2);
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

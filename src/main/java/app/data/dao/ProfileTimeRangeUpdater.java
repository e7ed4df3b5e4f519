/*
 * Runs the DAO's updateProfileStatement inside a transaction, binding totalStoriesRead,
 * lastActiveAt and createdAt with 1, 2 and 3, and returns Unit once the transaction has ended.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;

import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileTimeRangeUpdater implements Callable<Object> {
   public final int totalStoriesRead;
   public final long lastActiveAt;
   public final long createdAt;
   public final ScheduleDaoImpl dao;

   public ProfileTimeRangeUpdater(ScheduleDaoImpl dao, int totalStoriesRead, long lastActiveAt, long createdAt) {
      this.dao = dao;
      this.totalStoriesRead = totalStoriesRead;
      this.lastActiveAt = lastActiveAt;
      this.createdAt = createdAt;
   }

   @Override
   public final Object call() {
      SharedSqlStatements statements = this.dao.updateProfileStatement;
      AppDatabase database = this.dao.database;

      SqlStatement statement = statements.acquire();

      // totalStoriesRead is an int and is widened to long for binding.
      statement.bindLong(this.totalStoriesRead, 1);
      statement.bindLong(this.lastActiveAt, 2);
      statement.bindLong(this.createdAt, 3);

      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         // Runs even when the update or the transaction throws, so the statement goes back to its
         // holder.
         statements.release(statement);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Runs the DAO's findAllStatement as an update inside a transaction, binding totalTaps,
 * currentSeasonId and cutoffMs with 1, 2 and 3, then returns Unit.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;

import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ProfileIntUpdater implements Callable<Object> {
   public final int totalTaps;
   public final int currentSeasonId;
   public final long cutoffMs;
   public final ScheduleDaoImpl dao;

   public ProfileIntUpdater(ScheduleDaoImpl dao, int totalTaps, int currentSeasonId, long cutoffMs) {
      this.dao = dao;
      this.totalTaps = totalTaps;
      this.currentSeasonId = currentSeasonId;
      this.cutoffMs = cutoffMs;
   }

   @Override
   public final Object call() {
      SharedSqlStatements statements = this.dao.findAllStatement;
      AppDatabase database = this.dao.database;
      // Acquired from the shared holder and handed back in the outer finally, even if the
      // transaction throws. The changed-row count is not returned.
      SqlStatement statement = statements.acquire();
      statement.bindLong(this.totalTaps, 1);
      statement.bindLong(this.currentSeasonId, 2);
      statement.bindLong(this.cutoffMs, 3);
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

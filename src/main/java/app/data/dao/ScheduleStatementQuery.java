/*
 * Supplies the SQL text for a shared statement by statementKind: 0 gives the update of isEnabled
 * by id, and any other value, not only 1, gives the delete of every schedule row for a profile.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase;

import app.database.SharedSqlStatements;

public final class ScheduleStatementQuery extends SharedSqlStatements {
  public final int statementKind;

  public ScheduleStatementQuery(final AppDatabase database, int statementKind) {
    super(database);
    this.statementKind = statementKind;
  }

  @Override
  public String createQuery() {
    switch (statementKind) {
      case 0: {
        final String _query = "UPDATE reading_schedule SET isEnabled = ? WHERE id = ?";
        return _query;
      }
      default: {
        final String _query = "DELETE FROM reading_schedule WHERE profileId = ?";
        return _query;
      }
    }
  }
}

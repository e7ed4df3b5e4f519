/*
 * Wraps Room's shared statement; release() only accepts what acquire() returned, since it casts to
 * SupportStatement.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.db.SqlStatement;

/**
 * Stand-in: the decompiled name of Room's SharedSQLiteStatement. Hands on to the real one; acquire() gives
 * the value-first statement the decompiled callables bind with.
 */
public abstract class SharedSqlStatements {
    private final SharedSQLiteStatement shared;

    public SharedSqlStatements(RoomDatabase database) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SharedSqlStatements.this.createQuery();
            }
        };
    }

    public abstract String createQuery();

    public SqlStatement acquire() {
        return new SupportStatement(shared.acquire());
    }

    public void release(SqlStatement statement) {
        shared.release(((SupportStatement) statement).statement);
    }
}

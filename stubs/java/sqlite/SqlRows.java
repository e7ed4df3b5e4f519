/*
 * Hands SQL to the wrapped SupportSQLiteDatabase.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Stand-in: the decompiled name of androidx.sqlite's SupportSQLiteDatabase, as the schema code uses it. */
public final class SqlRows {
    public final SupportSQLiteDatabase database;

    public SqlRows(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }
}

/*
 * Forwards every call to the wrapped statement; bindBlob, like bindLong, takes the value first,
 * and v, p, j and q repeat bindLong, bindNull, bindString and bindDouble.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in: androidx.sqlite's SupportSQLiteStatement as the decompiled code calls it.
 * Hands on to the real statement and keeps the code's argument order: v and bindLong take the value first.
 */
public final class SupportStatement implements app.db.SqlStatement {
    public final SupportSQLiteStatement statement;

    public SupportStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void v(long value, int index) { statement.bindLong(index, value); }
    public void p(int index) { statement.bindNull(index); }
    public void j(int index, String value) { statement.bindString(index, value); }
    public void q(int index, double value) { statement.bindDouble(index, value); }

    @Override public void bindBlob(byte[] value, int index) { statement.bindBlob(index, value); }
    @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
    @Override public void bindLong(long value, int index) { statement.bindLong(index, value); }
    @Override public void bindNull(int index) { statement.bindNull(index); }
    @Override public void bindString(int index, String value) { statement.bindString(index, value); }
    @Override public void execute() { statement.execute(); }
    @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
    @Override public long executeInsert() { return statement.executeInsert(); }
    @Override public void close() throws java.io.IOException { statement.close(); }
}

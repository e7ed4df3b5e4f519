/*
 * Both create and acquire take a query from Room's pool, and both i and release return it.
 */
package app.data.sql;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stand-in: the decompiled names of Room's RoomSQLiteQuery. Hands on to a pooled RoomSQLiteQuery
 * and keeps the code's argument order: acquire/create take the argument count first, v/bindLong the value first.
 */
public final class QueryStatement implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private QueryStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static QueryStatement acquire(int argCount, String sql) { return new QueryStatement(RoomSQLiteQuery.acquire(sql, argCount)); }
    public static QueryStatement create(int argCount, String sql) { return acquire(argCount, sql); }

    public void bindLong(long value, int index) { query.bindLong(index, value); }
    public void v(long value, int index) { query.bindLong(index, value); }
    public void v(int value, int index) { query.bindLong(index, value); }
    public void bindString(int index, String value) { query.bindString(index, value); }
    public void bindNull(int index) { query.bindNull(index); }
    public void release() { query.release(); }
    public void i() { query.release(); }

    @Override public String getSql() { return query.getSql(); }
    @Override public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }
    @Override public int getArgCount() { return query.getArgCount(); }
}

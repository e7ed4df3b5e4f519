/*
 * Wraps a Room TableInfo, built from ColumnInfo values or read from the database, and compares by
 * it.
 */
package tables;

import androidx.room.util.TableInfo;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import sqlite.SqlRows;

/** Stand-in: the decompiled name of Room's TableInfo: an expected table, or one read from the database. */
public final class TableSchema {
    public final TableInfo info;

    private TableSchema(TableInfo info) {
        this.info = info;
    }

    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Object e : columns.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            real.put((String) entry.getKey(), ((ColumnInfo) entry.getValue()).column);
        }
        info = new TableInfo(name, real, foreignKeys, indices);
    }

    public static TableSchema read(SqlRows database, String name) {
        return new TableSchema(TableInfo.read(database.database, name));
    }

    @Override public boolean equals(Object other) { return other instanceof TableSchema && info.equals(((TableSchema) other).info); }
    @Override public int hashCode() { return info.hashCode(); }
    @Override public String toString() { return info.toString(); }
}

/*
 * Wraps a Room TableInfo.Column of the arguments.
 */
package tables;

import androidx.room.util.TableInfo;

/** Stand-in: the decompiled name of Room's TableInfo.Column (same argument order). */
public final class ColumnInfo {
    public final TableInfo.Column column;

    public ColumnInfo(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}

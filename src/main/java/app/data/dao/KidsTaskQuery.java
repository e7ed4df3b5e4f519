/*
 * Runs a prepared kids task query on the DAO's database. Depending on caseIndex it returns either
 * all rows as KidsTaskEntity objects or one nullable integer taken from the first row. call()
 * closes only its cursor and leaves the statement alone, so repeated calls reuse the same prepared
 * query.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity;
import app.data.sql.QueryStatement;


import java.util.ArrayList;
import java.util.concurrent.Callable;

/* Runs a kids task query: case 0 reads every task, otherwise the first column of the first row as an Integer or null. */
public final class KidsTaskQuery implements Callable {
    /**
     * 0 selects the list branch, and any other value selects the single-integer branch.
     */
    public final int caseIndex;
    public final KidsTaskDaoImpl dao;
    public final QueryStatement statement;

    public KidsTaskQuery(KidsTaskDaoImpl bookDao, QueryStatement queryStatement, int i) {
        this.caseIndex = i;
        this.dao = bookDao;
        this.statement = queryStatement;
    }

    @Override
    public Object call() {
        switch (this.caseIndex) {
            case 0: {
                Cursor cursorB = this.dao.db.query(this.statement);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursorB, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorB, "profileId");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorB, "title");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursorB, "description");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursorB, "isCompleted");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursorB, "dueDate");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursorB, "priority");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursorB, "category");
                    int columnIndex9 = CursorUtil.getColumnIndex(cursorB, "xpReward");
                    int columnIndex10 = CursorUtil.getColumnIndex(cursorB, "createdAt");
                    int columnIndex11 = CursorUtil.getColumnIndex(cursorB, "completedAt");
                    // Preallocated from the row count; an empty cursor yields an empty list.
                    ArrayList arrayList = new ArrayList(cursorB.getCount());
                    while (cursorB.moveToNext()) {
                        // Arguments follow the entity constructor's order. Only title, description
                        // and category can come out null, and isCompleted is true for any nonzero
                        // integer. dueDate, createdAt and completedAt are read as longs without a
                        // null check.
                        arrayList.add(new KidsTaskEntity(cursorB.getLong(columnIndex), cursorB.getLong(columnIndex2), cursorB.isNull(columnIndex3) ? null : cursorB.getString(columnIndex3), cursorB.isNull(columnIndex4) ? null : cursorB.getString(columnIndex4), cursorB.getInt(columnIndex5) != 0, cursorB.getLong(columnIndex6), cursorB.getInt(columnIndex7), cursorB.isNull(columnIndex8) ? null : cursorB.getString(columnIndex8), cursorB.getInt(columnIndex9), cursorB.getLong(columnIndex10), cursorB.getLong(columnIndex11)));
                    }
                    return arrayList;
                } finally {
                    cursorB.close();
                }
            }
            default: {
                Cursor cursorB2 = this.dao.db.query(this.statement);
                try {
                    // Reads column 0 by position, not by name. null is returned both when there is
                    // no row and when the first value is NULL, while a stored 0 returns Integer 0.
                    return (cursorB2.moveToFirst() && !cursorB2.isNull(0)) ? Integer.valueOf(cursorB2.getInt(0)) : null;
                } finally {
                    // Only the cursor is closed here; the statement stays bound to this instance.
                    cursorB2.close();
                }
            }
        }
    }

    // The query is released only when this callable is collected, so it can be run repeatedly.
    @Override
    public void finalize() {
        // Both branches do the same thing, so the statement is released once per instance whatever
        // caseIndex holds.
        switch (this.caseIndex) {
            case 0:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}

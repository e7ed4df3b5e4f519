/*
 * Reads daily mission rows through a prepared query on the DAO's database and maps them to
 * DailyMissionEntity objects. caseIndex decides whether call() returns every matching row as a
 * list or only the first row. Both branches look up the same eleven columns by name and build
 * entities the same way. Both close the cursor and release the statement in a finally block, so
 * the statement is released after each call, whichever branch runs and whether or not mapping
 * throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity;
import app.data.sql.QueryStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/* Runs a daily mission query: case 0 reads every row, otherwise only the first row or null. */
public final class DailyMissionQuery implements Callable {
    /**
     * Selects the branch in call(): 0 returns a list of all rows, and any other value returns one
     * entity or null.
     */
    public final int caseIndex;
    /**
     * Supplies db, the database the statement is run against.
     */
    public final MissionDaoImpl database;
    /**
     * Prepared query that call() releases at the end of either branch.
     */
    public final QueryStatement statement;

    public DailyMissionQuery(MissionDaoImpl activityComponentBuilderImpl, QueryStatement queryStatement, int i) {
        this.caseIndex = i;
        this.database = activityComponentBuilderImpl;
        this.statement = queryStatement;
    }

    @Override
    public Object call() {
        String string;
        switch (this.caseIndex) {
            case 0: {
                Cursor cursorB = this.database.db.query(this.statement);
                try {
                    // Column positions are resolved by name once, before any row is read, so the
                    // mapping does not depend on the order of columns in the query.
                    int columnIndex = CursorUtil.getColumnIndex(cursorB, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorB, "profileId");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorB, "missionType");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursorB, "title");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursorB, "description");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursorB, "targetCount");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursorB, "currentCount");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursorB, "isCompleted");
                    int columnIndex9 = CursorUtil.getColumnIndex(cursorB, "coinsReward");
                    int columnIndex10 = CursorUtil.getColumnIndex(cursorB, "xpReward");
                    int columnIndex11 = CursorUtil.getColumnIndex(cursorB, "date");
                    // Sized from the cursor's row count; an empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursorB.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once; three matching rows add three entities.
                    while (cursorB.moveToNext()) {
                        long j = cursorB.getLong(columnIndex);
                        long j2 = cursorB.getLong(columnIndex2);
                        // Text columns check isNull first and turn SQL NULL into Java null; the
                        // numeric columns are read without that check.
                        String string2 = cursorB.isNull(columnIndex3) ? null : cursorB.getString(columnIndex3);
                        String string3 = cursorB.isNull(columnIndex4) ? null : cursorB.getString(columnIndex4);
                        if (cursorB.isNull(columnIndex5)) {
                            string = null;
                        } else {
                            string = cursorB.getString(columnIndex5);
                        }
                        int i2 = cursorB.getInt(columnIndex6);
                        int i3 = cursorB.getInt(columnIndex7);
                        // isCompleted is stored as an integer; any nonzero value, such as 1, maps
                        // to true and 0 maps to false.
                        boolean z = cursorB.getInt(columnIndex8) != 0;
                        arrayList.add(new DailyMissionEntity(j, j2, string2, string3, string, i2, i3, z, cursorB.getInt(columnIndex9), cursorB.getInt(columnIndex10), cursorB.isNull(columnIndex11) ? null : cursorB.getString(columnIndex11)));
                    }
                    return arrayList;
                } finally {
                    // Runs on success and on exception, so neither the cursor nor the statement
                    // stays open.
                    cursorB.close();
                    this.statement.release();
                }
            }
            default: {
                Cursor cursorB2 = this.database.db.query(this.statement);
                try {
                    int columnIndex12 = CursorUtil.getColumnIndex(cursorB2, "id");
                    int columnIndex13 = CursorUtil.getColumnIndex(cursorB2, "profileId");
                    int columnIndex14 = CursorUtil.getColumnIndex(cursorB2, "missionType");
                    int columnIndex15 = CursorUtil.getColumnIndex(cursorB2, "title");
                    int columnIndex16 = CursorUtil.getColumnIndex(cursorB2, "description");
                    int columnIndex17 = CursorUtil.getColumnIndex(cursorB2, "targetCount");
                    int columnIndex18 = CursorUtil.getColumnIndex(cursorB2, "currentCount");
                    int columnIndex19 = CursorUtil.getColumnIndex(cursorB2, "isCompleted");
                    int columnIndex20 = CursorUtil.getColumnIndex(cursorB2, "coinsReward");
                    int columnIndex21 = CursorUtil.getColumnIndex(cursorB2, "xpReward");
                    int columnIndex22 = CursorUtil.getColumnIndex(cursorB2, "date");
                    // moveToFirst is false on an empty result, so null is returned when nothing
                    // matched; when several rows match, only the first is mapped.
                    return cursorB2.moveToFirst() ? new DailyMissionEntity(cursorB2.getLong(columnIndex12), cursorB2.getLong(columnIndex13), cursorB2.isNull(columnIndex14) ? null : cursorB2.getString(columnIndex14), cursorB2.isNull(columnIndex15) ? null : cursorB2.getString(columnIndex15), cursorB2.isNull(columnIndex16) ? null : cursorB2.getString(columnIndex16), cursorB2.getInt(columnIndex17), cursorB2.getInt(columnIndex18), cursorB2.getInt(columnIndex19) != 0, cursorB2.getInt(columnIndex20), cursorB2.getInt(columnIndex21), cursorB2.isNull(columnIndex22) ? null : cursorB2.getString(columnIndex22)) : null;
                } finally {
                    cursorB2.close();
                    this.statement.release();
                }
            }
        }
    }

}

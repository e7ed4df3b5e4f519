/*
 * Binds a value and a task id to the DAO's shared statusStatement and executes it in a
 * transaction, returning Unit. The statement is acquired before the transaction starts and
 * released after it ends, even when execute throws.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TaskStatusUpdate implements Callable {

    public final KidsTaskDaoImpl dao;
    /**
     * Bound to placeholder 1, ahead of taskId.
     */
    public final long value;
    public final long taskId;

    public TaskStatusUpdate(KidsTaskDaoImpl bookDao, long j, long j2) {
        this.dao = bookDao;
        this.value = j;
        this.taskId = j2;
    }

    @Override
    public Object call() {
        KidsTaskDaoImpl bookDao = this.dao;
        SharedSqlStatements sharedSqlStatements = bookDao.statusStatement;
        AppDatabase_Impl database = (AppDatabase_Impl) bookDao.db;
        SqlStatement sqlStatement = sharedSqlStatements.acquire();
        long value = this.value;
        sqlStatement.bindLong(value, 1);
        long taskId = this.taskId;
        // taskId goes to placeholder 2; swapping the two indices would pass value as the task id.
        sqlStatement.bindLong(taskId, 2);
        try {
            database.beginTransaction();
            try {
                sqlStatement.execute();
                // Reached only if execute did not throw; otherwise endTransaction closes the
                // transaction without committing.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedSqlStatements.release(sqlStatement);
        }
    }
}

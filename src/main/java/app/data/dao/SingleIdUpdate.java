/*
 * Executes one of two shared write statements held by KidsTaskDaoImpl, each taking one id, inside
 * a database transaction, and returns Unit. caseIndex picks firstIdStatement for 0 and
 * secondIdStatement for anything else; the two branches are otherwise identical. Each follows the
 * same order: acquire the statement, bind the id, begin the transaction, execute, mark it
 * successful, end it, then hand the statement back with release.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;

import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SingleIdUpdate implements Callable {

    /**
     * 0 uses firstIdStatement; any other value uses secondIdStatement.
     */
    public final int caseIndex;

    public final KidsTaskDaoImpl dao;
    public final long id;

    public SingleIdUpdate(KidsTaskDaoImpl bookDao, long j, int i) {
        this.caseIndex = i;
        this.dao = bookDao;
        this.id = j;
    }

    @Override
    public Object call() {
        switch (this.caseIndex) {
            case 0:
                KidsTaskDaoImpl bookDao = this.dao;
                SharedSqlStatements sharedSqlStatements = bookDao.firstIdStatement;
                AppDatabase_Impl database = (AppDatabase_Impl) bookDao.db;
                SqlStatement sqlStatement = sharedSqlStatements.acquire();
                long j = this.id;
                // Binds the id to the first placeholder; this bindLong takes the value first and
                // the index second.
                sqlStatement.bindLong(j, 1);
                try {
                    // The inner finally ends the transaction even if execute throws, and
                    // setTransactionSuccessful is skipped in that case, so the write is not
                    // committed.
                    database.beginTransaction();
                    try {
                        sqlStatement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement only after the transaction has
                    // ended, on success or failure.
                    sharedSqlStatements.release(sqlStatement);
                }
            default:
                KidsTaskDaoImpl bookDao2 = this.dao;
                SharedSqlStatements sharedSqlStatements2 = bookDao2.secondIdStatement;
                AppDatabase_Impl database2 = (AppDatabase_Impl) bookDao2.db;
                SqlStatement sqlStatement2 = sharedSqlStatements2.acquire();
                long j2 = this.id;
                sqlStatement2.bindLong(j2, 1);
                try {
                    database2.beginTransaction();
                    try {
                        sqlStatement2.execute();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedSqlStatements2.release(sqlStatement2);
                }
        }
    }
}

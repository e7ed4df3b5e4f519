/*
 * Wraps a single write of one KidsTaskEntity in a database transaction, using the DAO's insert
 * adapter or its delete adapter. Each branch begins the transaction, runs its adapter, marks the
 * transaction successful and ends it in a finally block. An exception from the adapter therefore
 * leaves the write uncommitted and is passed on to the caller.
 */
package app.data.dao;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * caseIndex 0 inserts the entity and returns its new id as a Long. Any other value passes the
 * entity to deleteAdapter and returns Unit.INSTANCE.
 */
public final class TaskWriteCall implements Callable {

    /**
     * Chooses the adapter and the return type, a Long id or Unit.
     */
    public final int caseIndex;

    public final KidsTaskDaoImpl dao;
    public final KidsTaskEntity entity;

    public TaskWriteCall(KidsTaskDaoImpl bookDao, KidsTaskEntity kidsTaskEntity, int i) {
        this.caseIndex = i;
        this.dao = bookDao;
        this.entity = kidsTaskEntity;
    }

    @Override
    public Object call() {
        AppDatabase_Impl database;
        AppDatabase_Impl database2;
        switch (this.caseIndex) {
            case 0:
                KidsTaskDaoImpl bookDao = this.dao;
                database = (AppDatabase_Impl) bookDao.db;
                database.beginTransaction();
                try {
                    // The new id is captured before the transaction is marked successful; it is
                    // returned only after endTransaction has run in the finally.
                    Long insertedId = ((AppDatabaseDao) bookDao.insertAdapter).insert(entity);
                    database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database.endTransaction();
                }
            default:
                KidsTaskDaoImpl bookDao2 = this.dao;
                database2 = (AppDatabase_Impl) bookDao2.db;
                database2.beginTransaction();
                try {
                    ((EntityDeleteUpdateAdapter) bookDao2.deleteAdapter).handle(entity);
                    // Skipped if handle throws, in which case endTransaction closes the
                    // transaction without committing the delete.
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}

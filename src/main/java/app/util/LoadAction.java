/*
 * call takes a compiled statement from the DAO's shared statement holder, executes it inside a
 * database transaction and always hands the statement back. The Callable result is Unit.INSTANCE.
 */
package app.util;

import app.data.dao.ScheduleDaoImpl;
import app.database.SharedSqlStatements;
import app.db.SqlStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

/**
 * Runs the reader-profile DAO's DELETE FROM reader_profiles (statement 22) in a transaction. Callers pass
 * kind 1; no other kind is used.
 */
public final class LoadAction implements Callable<Object> {
    public final int kind;
    public final ScheduleDaoImpl dao;

    public LoadAction(int kind, ScheduleDaoImpl dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Object call() {
        SharedSqlStatements statements = dao.deleteAllStatement;
        SqlStatement statement = statements.acquire();
        // The outer finally releases the statement even when opening, running or ending the
        // transaction throws.
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only if the update did not throw; otherwise endTransaction rolls the
                // delete back.
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            statements.release(statement);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Closeable database handle that hands out row objects and switches write-ahead logging on or off.
 */
package app.db;

import java.io.Closeable;

import sql.SqlRows;

public interface SqlDatabase extends Closeable {

    public abstract SqlRows compileStatement();

    public abstract void setWriteAheadLoggingEnabled(boolean enabled);
}

/*
 * Closeable prepared statement: values are bound by parameter index, then it runs as a plain
 * execute, as an update or delete returning a count, or as an insert returning a long.
 */
package app.db;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

    /**
     * Here the value comes before the index, as in bindLong, unlike bindDouble and bindString.
     */
    public void bindBlob(final byte[] value, final int index);

    public void bindDouble(final int index, final double value);

    public void bindLong(final long value, final int index);

    public void bindNull(final int index);

    public void bindString(final int index, final String value);

    public void execute();

    public int executeUpdateDelete();

    public long executeInsert();
}

/*
 * Both inner adapters get their SQL from l() and bind through w(), so insert and handle calls
 * always run the same statement text.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;

/**
 * Stand-in: the base of Room's EntityInsertionAdapter and EntityDeletionOrUpdateAdapter, which R8
 * merged. l() gives the SQL and w() binds one entity; this hands both on to the real adapters.
 */
public abstract class EntityAdapter {
    private final EntityInsertionAdapter<Object> inserter;
    private final EntityDeletionOrUpdateAdapter<Object> handler;

    public EntityAdapter(RoomDatabase database) {
        inserter = new EntityInsertionAdapter<Object>(database) {
            @Override protected String createQuery() { return l(); }
            @Override protected void bind(SupportSQLiteStatement statement, Object entity) { w(new SupportStatement(statement), entity); }
        };
        handler = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override protected String createQuery() { return l(); }
            @Override protected void bind(SupportSQLiteStatement statement, Object entity) { w(new SupportStatement(statement), entity); }
        };
    }

    public abstract String l();

    public abstract void w(SupportStatement statement, Object entity);

    public final long insertAndReturnId(Object entity) { return inserter.insertAndReturnId(entity); }

    public final Long insert(Object entity) { return inserter.insertAndReturnId(entity); }

    public final void insert(List entities) { inserter.insert((Iterable<Object>) entities); }

    public final int handle(Object entity) { return handler.handle(entity); }
}

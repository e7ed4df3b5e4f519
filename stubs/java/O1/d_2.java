package O1;

import androidx.room.RoomDatabase;
import app.database.SharedSqlStatements;

/** Stand-in: the obfuscated name of Room's SharedSQLiteStatement, whose query comes from l(). */
public abstract class d_2 extends SharedSqlStatements {
    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract String l();

    @Override
    public String createQuery() {
        return l();
    }
}

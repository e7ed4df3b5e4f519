/*
 * Every table-level operation keys off the static TABLES array: dropAllTables, clearAllTables and
 * the invalidation tracker loop over it. createTables and validateSchema spell out the same 13
 * tables in the same order. RoomOpenHelper drives the lifecycle through the anonymous delegate,
 * calling createAllTables for a new file, onOpen once a connection is ready and onValidateSchema
 * to check the tables. All DAO getters share one lock on the database object, and two pairs of
 * getters return the same instance. No type converters, auto-migration specs or auto-migrations
 * are declared.
 */
package com.sytavia.rwanda.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.dao.AccessCodeDao;
import app.data.dao.AccessCodeDaoImpl;
import app.data.dao.BookmarkDaoImpl;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.KidsTaskDao;
import app.data.dao.KidsTaskDaoImpl;
import app.data.dao.MissionDao;
import app.data.dao.MissionDaoImpl;
import app.data.dao.PaymentRequestDao;
import app.data.dao.PaymentRequestDaoImpl;
import app.data.dao.ReadingProgressDaoImpl;
import app.data.dao.ReadingScheduleDao;
import app.data.dao.ReadingScheduleDaoImpl;
import app.data.dao.ScheduleDao;
import app.data.dao.ScheduleDaoImpl;
import app.data.room.BookDao;
import dao.BookmarkDao;
import dao.ReadingProgressDao;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import sqlite.SqlRows;
import tables.ColumnInfo;
import tables.TableSchema;
import validation.CheckResult;

/**
 * The Room database implementation, written by hand as Room would generate it. The open helper creates the
 * 13 tables with createTables and checks them with validateSchema; the identity hash is the one createTables
 * writes. Each DAO is created once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The order matches createTables and validateSchema. dropAllTables, clearAllTables and the
    // invalidation tracker all iterate this array, so a table left out would be neither dropped,
    // emptied nor observed. room_master_table is not listed and so is never touched by them.
    private static final String[] TABLES = {"books", "categories", "reader_profiles", "access_codes", "reading_progress",
            "bookmarks", "payment_requests", "badges", "favorites", "quiz_results", "daily_missions", "kids_tasks", "reading_schedule"};

    // Each DAO field is volatile, so the unlocked null test in its getter sees an object fully
    // built by another thread. The fields are written only inside synchronized (this) and are
    // never reset.
    private volatile ScheduleDaoImpl _profileDao;
    private volatile AccessCodeDaoImpl _accessCodeDao;
    private volatile PaymentRequestDaoImpl _paymentRequestDao;
    private volatile BookDao _bookDao;
    private volatile CategoryDaoImpl _categoryDao;
    private volatile KidsTaskDaoImpl _kidsTaskDao;
    private volatile ReadingScheduleDaoImpl _readingScheduleDao;
    private volatile ReadingProgressDaoImpl _readingProgressDao;
    private volatile BookmarkDaoImpl _bookmarkDao;
    private volatile MissionDaoImpl _missionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // VERSION (4) is the schema version this delegate describes. The two strings after the
        // delegate are RoomOpenHelper's identity hash and legacy hash. When an existing file is
        // opened, Room compares them with the value stored in room_master_table and refuses the
        // file if neither matches, so both must equal the string createTables inserts.
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The delegate holds no DDL of its own: it wraps the raw connection in SqlRows and
                // runs the static createTables, which also writes the identity row.
                createTables(new SqlRows(db));
            }

            // RoomOpenHelper uses this on a destructive upgrade, when no migration path applies
            // and the configuration permits losing data. It then calls createAllTables to rebuild.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops each listed table. IF EXISTS lets the loop continue past a table that was
                // never created, and room_master_table survives because it is not in TABLES.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks is Room's list of registered RoomDatabase.Callback objects; the null
                // test covers a database built without any. Each callback is told through
                // onDestructiveMigration that its data is gone.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) c.onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Reached after createAllTables has built the tables of a new file, so registered
                // callbacks see the complete schema.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) c.onCreate(db);
                }
            }

            // Runs each time a connection is opened, new file or not, after Room has checked the
            // identity hash.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Order matters here. The connection is stored in Room's mDatabase first, the
                // invalidation tracker is then set up on that same connection, and only afterwards
                // are callbacks told the database is open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) c.onOpen(db);
                }
            }

            // Room calls this to confirm the live tables match what the code expects, at least
            // after running migrations.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Validation reads through a fresh SqlRows view of the same connection.
                // RoomOpenHelper treats a false result as fatal and reports its message.
                return validateSchema(new SqlRows(db));
            }
        }, "2a757598f4729a559ebe8a497896fb25", "2a757598f4729a559ebe8a497896fb25");
        // The SQLite helper comes from the factory in the configuration and is opened under
        // config.name. The RoomOpenHelper above is its callback, so every create, upgrade and open
        // passes through the delegate.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views, so observers can follow
        // exactly the tables named in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    // Empties every table but keeps the schema, so the database stays usable afterwards.
    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread unless main-thread queries were
        // allowed for this database.
        assertNotMainThread();
        // The writable connection is needed both for the deletes and for the checkpoint and VACUUM
        // after the transaction.
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Room's beginTransaction on this database wraps all thirteen deletes, so they commit
            // together, or none takes effect if one throws.
            beginTransaction();
            // Tables are emptied in TABLES order; the DDL declares no foreign keys, so the order
            // does not change the result.
            for (String table : TABLES) {
                // DELETE FROM leaves each table's AUTOINCREMENT counter in sqlite_sequence, so ids
                // keep rising. After clearing a table whose largest id was 40, its next insert
                // gets id 41 rather than 1.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marked successful only after every delete has returned; an exception earlier skips
            // this line, and endTransaction then rolls back.
            setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike: endTransaction commits or rolls back, and the
            // checkpoint and VACUUM follow either way.
            endTransaction();
            // wal_checkpoint(FULL) copies the write-ahead log back into the main database file.
            // Only its side effect is wanted, so the cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. It is skipped while an outer transaction
            // is still open, as when the caller had already begun one and endTransaction closed
            // only the inner level.
            if (!db.inTransaction()) {
                // VACUUM rebuilds the file so pages freed by the deletes are given back to the
                // file system.
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room asks which converter classes each DAO needs; every DAO here maps to an empty list,
        // meaning none.
        final Map<Class<?>, List<Class<?>>> result = new HashMap<>();
        // Ten interfaces are listed. local.BookDao is written in full because the imported name
        // BookDao refers to app.data.room.BookDao.
        for (Class<?> dao : Arrays.asList(ScheduleDao.class, AccessCodeDao.class, PaymentRequestDao.class, local.BookDao.class,
                CategoryDao.class, KidsTaskDao.class, ReadingScheduleDao.class, ReadingProgressDao.class, BookmarkDao.class, MissionDao.class)) {
            result.put(dao, Collections.emptyList());
        }
        return result;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: there are no auto-migration specs for Room to create.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations, so Room adds none to its upgrade paths.
        return Collections.emptyList();
    }

    @Override
    public ScheduleDao profileDao() {
        // Double-checked locking. The outer test skips the lock once the DAO exists, and the inner
        // test, under synchronized (this), stops two threads that both saw null from each building
        // one. Example: threads A and B call together; A takes the lock and builds, then B takes
        // it, finds the field set and returns A's object.
        if (_profileDao == null) {
            // synchronized (this) uses the same monitor as every other DAO getter here and any
            // other code that locks this database object.
            synchronized (this) {
                if (_profileDao == null) _profileDao = new ScheduleDaoImpl(this);
            }
        }
        // Reads the volatile field again, which by now holds the DAO built here or by another
        // thread.
        return _profileDao;
    }

    @Override
    public ScheduleDao scheduleDao() {
        // Delegates instead of keeping its own field, so scheduleDao and profileDao always hand
        // out the same ScheduleDaoImpl.
        return profileDao();
    }

    @Override
    public AccessCodeDao accessCodeDao() {
        // Same pattern and the same lock on this as profileDao, so the first creation of any two
        // DAOs is serialised, not only two creations of the same one.
        if (_accessCodeDao == null) {
            synchronized (this) {
                if (_accessCodeDao == null) _accessCodeDao = new AccessCodeDaoImpl(this);
            }
        }
        return _accessCodeDao;
    }

    @Override
    public PaymentRequestDao paymentRequestDao() {
        // Built on the first call, then reused for the life of this database object.
        if (_paymentRequestDao == null) {
            synchronized (this) {
                if (_paymentRequestDao == null) _paymentRequestDao = new PaymentRequestDaoImpl(this);
            }
        }
        return _paymentRequestDao;
    }

    @Override
    public local.BookDao bookDao() {
        // Same lazy, locked creation; the object built is the imported app.data.room.BookDao, kept
        // in _bookDao.
        if (_bookDao == null) {
            synchronized (this) {
                if (_bookDao == null) _bookDao = new BookDao(this);
            }
        }
        return _bookDao;
    }

    @Override
    public CategoryDao categoryDao() {
        // Created once on the first call under the shared lock, like the other DAOs.
        if (_categoryDao == null) {
            synchronized (this) {
                if (_categoryDao == null) _categoryDao = new CategoryDaoImpl(this);
            }
        }
        return _categoryDao;
    }

    @Override
    public KidsTaskDao readingSessionDao() {
        // Returns the KidsTaskDaoImpl held in _kidsTaskDao, built on the first call.
        if (_kidsTaskDao == null) {
            synchronized (this) {
                if (_kidsTaskDao == null) _kidsTaskDao = new KidsTaskDaoImpl(this);
            }
        }
        return _kidsTaskDao;
    }

    @Override
    public ReadingScheduleDao syncStatusDao() {
        // Returns the ReadingScheduleDaoImpl held in _readingScheduleDao, built on the first call.
        if (_readingScheduleDao == null) {
            synchronized (this) {
                if (_readingScheduleDao == null) _readingScheduleDao = new ReadingScheduleDaoImpl(this);
            }
        }
        return _readingScheduleDao;
    }

    @Override
    public ReadingProgressDao readingProgressDao() {
        // The only ReadingProgressDaoImpl; weeklyProgressDao reaches it through this method.
        if (_readingProgressDao == null) {
            synchronized (this) {
                if (_readingProgressDao == null) _readingProgressDao = new ReadingProgressDaoImpl(this);
            }
        }
        return _readingProgressDao;
    }

    @Override
    public ReadingProgressDao weeklyProgressDao() {
        // Delegates, so weeklyProgressDao and readingProgressDao return one shared instance.
        return readingProgressDao();
    }

    @Override
    public BookmarkDao bookmarkDao() {
        // Built on the first call and returned unchanged afterwards.
        if (_bookmarkDao == null) {
            synchronized (this) {
                if (_bookmarkDao == null) _bookmarkDao = new BookmarkDaoImpl(this);
            }
        }
        return _bookmarkDao;
    }

    @Override
    public MissionDao missionDao() {
        // Same lazy creation under the shared lock; the field is never cleared.
        if (_missionDao == null) {
            synchronized (this) {
                if (_missionDao == null) _missionDao = new MissionDaoImpl(this);
            }
        }
        return _missionDao;
    }

    // Static and given only a SqlRows, so it can run on any wrapped connection; createAllTables is
    // its caller here.
    public static void createTables(SqlRows database) {
        // IF NOT EXISTS makes every statement a no-op for a table that already exists, even when
        // its columns differ. A changed column list only reaches new databases unless a migration
        // alters old ones. Every column is NOT NULL, so inserts must supply all of them.
        database.execSql("CREATE TABLE IF NOT EXISTS `books` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `description` TEXT NOT NULL, `coverImagePath` TEXT NOT NULL, `filePath` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `ageGroupMin` INTEGER NOT NULL, `ageGroupMax` INTEGER NOT NULL, `language` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `rating` REAL NOT NULL, `readCount` INTEGER NOT NULL, `rebCurriculumLink` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `tags` TEXT NOT NULL, `totalReadingMinutes` INTEGER NOT NULL, `series` TEXT NOT NULL)");
        // AUTOINCREMENT on every id keeps the highest id in sqlite_sequence, so a deleted row's id
        // is never issued again. categories gets the same treatment as books.
        database.execSql("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nameKinyarwanda` TEXT NOT NULL, `description` TEXT NOT NULL, `iconName` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `bannerImagePath` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL)");
        // reader_profiles matches books at 22 columns. Its counters, such as readingStreakDays,
        // readingXp and readingCoins, are plain INTEGER with no lower bound in the DDL.
        database.execSql("CREATE TABLE IF NOT EXISTS `reader_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickname` TEXT NOT NULL, `avatarIndex` INTEGER NOT NULL, `ageGroupMin` INTEGER NOT NULL, `ageGroupMax` INTEGER NOT NULL, `pinHash` TEXT NOT NULL, `hasPremiumAccess` INTEGER NOT NULL, `accessCodeUsed` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastActiveAt` INTEGER NOT NULL, `readingStreakDays` INTEGER NOT NULL, `lastReadDate` INTEGER NOT NULL, `totalBooksRead` INTEGER NOT NULL, `totalReadingMinutes` INTEGER NOT NULL, `earnedBadges` TEXT NOT NULL, `unlockedDistricts` TEXT NOT NULL, `preferredCategories` TEXT NOT NULL, `preferredLanguage` TEXT NOT NULL, `showAgeFilterInLibrary` INTEGER NOT NULL, `readingXp` INTEGER NOT NULL, `readingCoins` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL)");
        // Times such as generatedAt, activatedAt and expiryDate are INTEGER columns. status and
        // revokeReason are free TEXT with no CHECK on their allowed values.
        database.execSql("CREATE TABLE IF NOT EXISTS `access_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `generatedAt` INTEGER NOT NULL, `activatedAt` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `status` TEXT NOT NULL, `expiryDate` INTEGER NOT NULL, `revokeReason` TEXT NOT NULL, `usageCount` INTEGER NOT NULL, `maxUsage` INTEGER NOT NULL)");
        // profileId and bookId have no FOREIGN KEY clause. SQLite neither checks that the profile
        // or book exists nor removes progress rows when either is deleted.
        database.execSql("CREATE TABLE IF NOT EXISTS `reading_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `lastReadAt` INTEGER NOT NULL, `readingTimeMinutes` INTEGER NOT NULL, `quizScore` INTEGER NOT NULL)");
        // There is no UNIQUE constraint beyond id, so two bookmarks with the same profileId,
        // bookId and pageNumber can both be stored.
        database.execSql("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, `note` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        // The one table with phoneNumber but no profileId, so its rows are not tied to a reader
        // profile in the schema.
        database.execSql("CREATE TABLE IF NOT EXISTS `payment_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `transactionRef` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `generatedCode` TEXT NOT NULL, `processedAt` INTEGER NOT NULL, `notes` TEXT NOT NULL)");
        // Each badge row holds a profileId number, with no constraint linking it to
        // reader_profiles.
        database.execSql("CREATE TABLE IF NOT EXISTS `badges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `badgeName` TEXT NOT NULL, `badgeIcon` TEXT NOT NULL, `description` TEXT NOT NULL, `earnedDate` INTEGER NOT NULL)");
        // Nothing stops a second row for the same profileId and bookId pair.
        database.execSql("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // score and totalQuestions are stored separately rather than as a ratio: a result of 7 out
        // of 10 is stored as score 7 and totalQuestions 10.
        database.execSql("CREATE TABLE IF NOT EXISTS `quiz_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `score` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // date is the only date column declared TEXT; time columns in other tables, such as
        // createdAt, are INTEGER.
        database.execSql("CREATE TABLE IF NOT EXISTS `daily_missions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `missionType` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `targetCount` INTEGER NOT NULL, `currentCount` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `coinsReward` INTEGER NOT NULL, `xpReward` INTEGER NOT NULL, `date` TEXT NOT NULL)");
        // priority is a bare INTEGER and category is free TEXT; the DDL sets no range or allowed
        // values for either.
        database.execSql("CREATE TABLE IF NOT EXISTS `kids_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `category` TEXT NOT NULL, `xpReward` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL)");
        // The start time is split into startHour and startMinute INTEGER columns instead of one
        // value, with dayOfWeek and durationMinutes stored alongside.
        database.execSql("CREATE TABLE IF NOT EXISTS `reading_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `dayOfWeek` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `durationMinutes` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `label` TEXT NOT NULL)");
        // room_master_table is outside TABLES, so dropAllTables, clearAllTables and the tracker
        // leave it alone. Unlike the app tables, its identity_hash column allows NULL.
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs. Any
        // change to the tables above needs a matching change to this hash string and to
        // validateSchema.
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a757598f4729a559ebe8a497896fb25')");
    }

    /**
     * Checks the tables in a fixed order and returns on the first mismatch, so one failure hides
     * any later ones. Each expected column set must mirror the DDL in createTables exactly.
     */
    public static CheckResult validateSchema(SqlRows database) {
        // Each map's initial capacity equals its table's column count. Here 22 rounds up to 32
        // buckets with a resize threshold of 24, so the 22 puts below need no rehash.
        HashMap hashMap = new HashMap(22);
        // The arguments mirror the DDL: declared type, the NOT NULL flag, and primary-key
        // position. Here 1 marks id as the only key column and 0 marks every other column.
        hashMap.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap.put("author", new ColumnInfo("author", "TEXT", true, 0, null, 1));
        hashMap.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap.put("coverImagePath", new ColumnInfo("coverImagePath", "TEXT", true, 0, null, 1));
        hashMap.put("filePath", new ColumnInfo("filePath", "TEXT", true, 0, null, 1));
        hashMap.put("categoryId", new ColumnInfo("categoryId", "INTEGER", true, 0, null, 1));
        hashMap.put("ageGroupMin", new ColumnInfo("ageGroupMin", "INTEGER", true, 0, null, 1));
        hashMap.put("ageGroupMax", new ColumnInfo("ageGroupMax", "INTEGER", true, 0, null, 1));
        hashMap.put("language", new ColumnInfo("language", "TEXT", true, 0, null, 1));
        hashMap.put("isFree", new ColumnInfo("isFree", "INTEGER", true, 0, null, 1));
        hashMap.put("pageCount", new ColumnInfo("pageCount", "INTEGER", true, 0, null, 1));
        hashMap.put("isFeatured", new ColumnInfo("isFeatured", "INTEGER", true, 0, null, 1));
        hashMap.put("isNew", new ColumnInfo("isNew", "INTEGER", true, 0, null, 1));
        // rating is the schema's only REAL column, matching its REAL declaration in the books DDL.
        hashMap.put("rating", new ColumnInfo("rating", "REAL", true, 0, null, 1));
        hashMap.put("readCount", new ColumnInfo("readCount", "INTEGER", true, 0, null, 1));
        hashMap.put("rebCurriculumLink", new ColumnInfo("rebCurriculumLink", "TEXT", true, 0, null, 1));
        hashMap.put("publishDate", new ColumnInfo("publishDate", "INTEGER", true, 0, null, 1));
        hashMap.put("isPublished", new ColumnInfo("isPublished", "INTEGER", true, 0, null, 1));
        hashMap.put("tags", new ColumnInfo("tags", "TEXT", true, 0, null, 1));
        // totalReadingMinutes also exists in reader_profiles; each table has its own map, so
        // shared column names never clash.
        hashMap.put("totalReadingMinutes", new ColumnInfo("totalReadingMinutes", "INTEGER", true, 0, null, 1));
        hashMap.put("series", new ColumnInfo("series", "TEXT", true, 0, null, 1));
        // The expected schema lists no entries for either of these two sets.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        // The expected schema is assembled from the map and the two empty sets, under the same
        // table name that is read back next.
        TableSchema booksTable = new TableSchema("books", hashMap, hashSet, hashSet2);
        // Reads what the open database actually contains for books, for comparison with the
        // expected schema.
        TableSchema booksFound = TableSchema.read(database, "books");
        // Any difference fails the whole check, including a column added by hand outside
        // createTables. The message names the table and entity class and prints both versions for
        // comparison.
        if (!booksTable.equals(booksFound)) {
            return new CheckResult("books(com.sytavia.rwanda.data.local.entity.BookEntity).\n Expected:\n" + booksTable + "\n Found:\n" + booksFound, false);
        }
        // Nine columns: the capacity rounds up to 16 with a threshold of 12.
        HashMap hashMap2 = new HashMap(9);
        hashMap2.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        hashMap2.put("nameKinyarwanda", new ColumnInfo("nameKinyarwanda", "TEXT", true, 0, null, 1));
        hashMap2.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap2.put("iconName", new ColumnInfo("iconName", "TEXT", true, 0, null, 1));
        hashMap2.put("colorHex", new ColumnInfo("colorHex", "TEXT", true, 0, null, 1));
        hashMap2.put("bannerImagePath", new ColumnInfo("bannerImagePath", "TEXT", true, 0, null, 1));
        hashMap2.put("displayOrder", new ColumnInfo("displayOrder", "INTEGER", true, 0, null, 1));
        hashMap2.put("isVisible", new ColumnInfo("isVisible", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableSchema categoriesTable = new TableSchema("categories", hashMap2, hashSet3, hashSet4);
        // categories is read only after books has passed, so if both differ only books is
        // reported.
        TableSchema categoriesFound = TableSchema.read(database, "categories");
        if (!categoriesTable.equals(categoriesFound)) {
            return new CheckResult("categories(com.sytavia.rwanda.data.local.entity.CategoryEntity).\n Expected:\n" + categoriesTable + "\n Found:\n" + categoriesFound, false);
        }
        // Sized 22 like books, because reader_profiles also has 22 columns.
        HashMap hashMap3 = new HashMap(22);
        hashMap3.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("nickname", new ColumnInfo("nickname", "TEXT", true, 0, null, 1));
        hashMap3.put("avatarIndex", new ColumnInfo("avatarIndex", "INTEGER", true, 0, null, 1));
        hashMap3.put("ageGroupMin", new ColumnInfo("ageGroupMin", "INTEGER", true, 0, null, 1));
        hashMap3.put("ageGroupMax", new ColumnInfo("ageGroupMax", "INTEGER", true, 0, null, 1));
        hashMap3.put("pinHash", new ColumnInfo("pinHash", "TEXT", true, 0, null, 1));
        hashMap3.put("hasPremiumAccess", new ColumnInfo("hasPremiumAccess", "INTEGER", true, 0, null, 1));
        hashMap3.put("accessCodeUsed", new ColumnInfo("accessCodeUsed", "TEXT", true, 0, null, 1));
        hashMap3.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("lastActiveAt", new ColumnInfo("lastActiveAt", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingStreakDays", new ColumnInfo("readingStreakDays", "INTEGER", true, 0, null, 1));
        hashMap3.put("lastReadDate", new ColumnInfo("lastReadDate", "INTEGER", true, 0, null, 1));
        hashMap3.put("totalBooksRead", new ColumnInfo("totalBooksRead", "INTEGER", true, 0, null, 1));
        hashMap3.put("totalReadingMinutes", new ColumnInfo("totalReadingMinutes", "INTEGER", true, 0, null, 1));
        hashMap3.put("earnedBadges", new ColumnInfo("earnedBadges", "TEXT", true, 0, null, 1));
        hashMap3.put("unlockedDistricts", new ColumnInfo("unlockedDistricts", "TEXT", true, 0, null, 1));
        hashMap3.put("preferredCategories", new ColumnInfo("preferredCategories", "TEXT", true, 0, null, 1));
        hashMap3.put("preferredLanguage", new ColumnInfo("preferredLanguage", "TEXT", true, 0, null, 1));
        hashMap3.put("showAgeFilterInLibrary", new ColumnInfo("showAgeFilterInLibrary", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingXp", new ColumnInfo("readingXp", "INTEGER", true, 0, null, 1));
        hashMap3.put("readingCoins", new ColumnInfo("readingCoins", "INTEGER", true, 0, null, 1));
        // phoneNumber is expected with the same TEXT NOT NULL shape here as in access_codes and
        // payment_requests.
        hashMap3.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableSchema profilesTable = new TableSchema("reader_profiles", hashMap3, hashSet5, hashSet6);
        TableSchema profilesFound = TableSchema.read(database, "reader_profiles");
        if (!profilesTable.equals(profilesFound)) {
            return new CheckResult("reader_profiles(com.sytavia.rwanda.data.local.entity.ReaderProfileEntity).\n Expected:\n" + profilesTable + "\n Found:\n" + profilesFound, false);
        }
        // Eleven columns: capacity 16 and threshold 12, so there is no rehash.
        HashMap hashMap4 = new HashMap(11);
        hashMap4.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap4.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        hashMap4.put("generatedAt", new ColumnInfo("generatedAt", "INTEGER", true, 0, null, 1));
        hashMap4.put("activatedAt", new ColumnInfo("activatedAt", "INTEGER", true, 0, null, 1));
        hashMap4.put("deviceId", new ColumnInfo("deviceId", "TEXT", true, 0, null, 1));
        hashMap4.put("status", new ColumnInfo("status", "TEXT", true, 0, null, 1));
        hashMap4.put("expiryDate", new ColumnInfo("expiryDate", "INTEGER", true, 0, null, 1));
        hashMap4.put("revokeReason", new ColumnInfo("revokeReason", "TEXT", true, 0, null, 1));
        hashMap4.put("usageCount", new ColumnInfo("usageCount", "INTEGER", true, 0, null, 1));
        hashMap4.put("maxUsage", new ColumnInfo("maxUsage", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableSchema accessCodesTable = new TableSchema("access_codes", hashMap4, hashSet7, hashSet8);
        TableSchema accessCodesFound = TableSchema.read(database, "access_codes");
        if (!accessCodesTable.equals(accessCodesFound)) {
            return new CheckResult("access_codes(com.sytavia.rwanda.data.local.entity.AccessCodeEntity).\n Expected:\n" + accessCodesTable + "\n Found:\n" + accessCodesFound, false);
        }
        // reading_progress also has 11 columns and the same sizing.
        HashMap hashMap5 = new HashMap(11);
        hashMap5.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap5.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap5.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap5.put("currentPage", new ColumnInfo("currentPage", "INTEGER", true, 0, null, 1));
        hashMap5.put("totalPages", new ColumnInfo("totalPages", "INTEGER", true, 0, null, 1));
        hashMap5.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap5.put("startedAt", new ColumnInfo("startedAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("completedAt", new ColumnInfo("completedAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("lastReadAt", new ColumnInfo("lastReadAt", "INTEGER", true, 0, null, 1));
        hashMap5.put("readingTimeMinutes", new ColumnInfo("readingTimeMinutes", "INTEGER", true, 0, null, 1));
        hashMap5.put("quizScore", new ColumnInfo("quizScore", "INTEGER", true, 0, null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableSchema progressTable = new TableSchema("reading_progress", hashMap5, hashSet9, hashSet10);
        TableSchema progressFound = TableSchema.read(database, "reading_progress");
        if (!progressTable.equals(progressFound)) {
            return new CheckResult("reading_progress(com.sytavia.rwanda.data.local.entity.ReadingProgressEntity).\n Expected:\n" + progressTable + "\n Found:\n" + progressFound, false);
        }
        // Six columns: capacity 8 with a threshold of 6. After the sixth put the size equals the
        // threshold without passing it, so there is no rehash.
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap6.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap6.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap6.put("pageNumber", new ColumnInfo("pageNumber", "INTEGER", true, 0, null, 1));
        hashMap6.put("note", new ColumnInfo("note", "TEXT", true, 0, null, 1));
        hashMap6.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableSchema bookmarksTable = new TableSchema("bookmarks", hashMap6, hashSet11, hashSet12);
        TableSchema bookmarksFound = TableSchema.read(database, "bookmarks");
        if (!bookmarksTable.equals(bookmarksFound)) {
            return new CheckResult("bookmarks(com.sytavia.rwanda.data.local.entity.BookmarkEntity).\n Expected:\n" + bookmarksTable + "\n Found:\n" + bookmarksFound, false);
        }
        // Eight columns, so the map is sized 8.
        HashMap hashMap7 = new HashMap(8);
        hashMap7.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap7.put("phoneNumber", new ColumnInfo("phoneNumber", "TEXT", true, 0, null, 1));
        hashMap7.put("transactionRef", new ColumnInfo("transactionRef", "TEXT", true, 0, null, 1));
        hashMap7.put("requestedAt", new ColumnInfo("requestedAt", "INTEGER", true, 0, null, 1));
        hashMap7.put("status", new ColumnInfo("status", "TEXT", true, 0, null, 1));
        hashMap7.put("generatedCode", new ColumnInfo("generatedCode", "TEXT", true, 0, null, 1));
        hashMap7.put("processedAt", new ColumnInfo("processedAt", "INTEGER", true, 0, null, 1));
        hashMap7.put("notes", new ColumnInfo("notes", "TEXT", true, 0, null, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableSchema paymentsTable = new TableSchema("payment_requests", hashMap7, hashSet13, hashSet14);
        TableSchema paymentsFound = TableSchema.read(database, "payment_requests");
        if (!paymentsTable.equals(paymentsFound)) {
            return new CheckResult("payment_requests(com.sytavia.rwanda.data.local.entity.PaymentRequestEntity).\n Expected:\n" + paymentsTable + "\n Found:\n" + paymentsFound, false);
        }
        // Six columns, sized like bookmarks.
        HashMap hashMap8 = new HashMap(6);
        hashMap8.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap8.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap8.put("badgeName", new ColumnInfo("badgeName", "TEXT", true, 0, null, 1));
        hashMap8.put("badgeIcon", new ColumnInfo("badgeIcon", "TEXT", true, 0, null, 1));
        hashMap8.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap8.put("earnedDate", new ColumnInfo("earnedDate", "INTEGER", true, 0, null, 1));
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableSchema badgesTable = new TableSchema("badges", hashMap8, hashSet15, hashSet16);
        TableSchema badgesFound = TableSchema.read(database, "badges");
        if (!badgesTable.equals(badgesFound)) {
            return new CheckResult("badges(com.sytavia.rwanda.data.local.entity.BadgeEntity).\n Expected:\n" + badgesTable + "\n Found:\n" + badgesFound, false);
        }
        // favorites has the fewest columns of all thirteen tables, four.
        HashMap hashMap9 = new HashMap(4);
        hashMap9.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap9.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap9.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap9.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        TableSchema favoritesTable = new TableSchema("favorites", hashMap9, hashSet17, hashSet18);
        TableSchema favoritesFound = TableSchema.read(database, "favorites");
        if (!favoritesTable.equals(favoritesFound)) {
            return new CheckResult("favorites(com.sytavia.rwanda.data.local.entity.FavoriteEntity).\n Expected:\n" + favoritesTable + "\n Found:\n" + favoritesFound, false);
        }
        // Six columns; score and totalQuestions are both expected as INTEGER NOT NULL.
        HashMap hashMap10 = new HashMap(6);
        hashMap10.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap10.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap10.put("bookId", new ColumnInfo("bookId", "INTEGER", true, 0, null, 1));
        hashMap10.put("score", new ColumnInfo("score", "INTEGER", true, 0, null, 1));
        hashMap10.put("totalQuestions", new ColumnInfo("totalQuestions", "INTEGER", true, 0, null, 1));
        hashMap10.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        TableSchema quizResultsTable = new TableSchema("quiz_results", hashMap10, hashSet19, hashSet20);
        TableSchema quizResultsFound = TableSchema.read(database, "quiz_results");
        if (!quizResultsTable.equals(quizResultsFound)) {
            return new CheckResult("quiz_results(com.sytavia.rwanda.data.local.entity.QuizResultEntity).\n Expected:\n" + quizResultsTable + "\n Found:\n" + quizResultsFound, false);
        }
        // daily_missions has eleven columns, including two reward columns, coinsReward and
        // xpReward.
        HashMap hashMap11 = new HashMap(11);
        hashMap11.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap11.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap11.put("missionType", new ColumnInfo("missionType", "TEXT", true, 0, null, 1));
        hashMap11.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap11.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap11.put("targetCount", new ColumnInfo("targetCount", "INTEGER", true, 0, null, 1));
        hashMap11.put("currentCount", new ColumnInfo("currentCount", "INTEGER", true, 0, null, 1));
        hashMap11.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap11.put("coinsReward", new ColumnInfo("coinsReward", "INTEGER", true, 0, null, 1));
        hashMap11.put("xpReward", new ColumnInfo("xpReward", "INTEGER", true, 0, null, 1));
        // date must be TEXT in the live table too, matching its DDL rather than the INTEGER used
        // for other times.
        hashMap11.put("date", new ColumnInfo("date", "TEXT", true, 0, null, 1));
        HashSet hashSet21 = new HashSet(0);
        HashSet hashSet22 = new HashSet(0);
        TableSchema missionsTable = new TableSchema("daily_missions", hashMap11, hashSet21, hashSet22);
        TableSchema missionsFound = TableSchema.read(database, "daily_missions");
        if (!missionsTable.equals(missionsFound)) {
            return new CheckResult("daily_missions(com.sytavia.rwanda.data.local.entity.DailyMissionEntity).\n Expected:\n" + missionsTable + "\n Found:\n" + missionsFound, false);
        }
        // kids_tasks also has eleven columns; its xpReward is a separate column from the one in
        // daily_missions.
        HashMap hashMap12 = new HashMap(11);
        hashMap12.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap12.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap12.put("title", new ColumnInfo("title", "TEXT", true, 0, null, 1));
        hashMap12.put("description", new ColumnInfo("description", "TEXT", true, 0, null, 1));
        hashMap12.put("isCompleted", new ColumnInfo("isCompleted", "INTEGER", true, 0, null, 1));
        hashMap12.put("dueDate", new ColumnInfo("dueDate", "INTEGER", true, 0, null, 1));
        hashMap12.put("priority", new ColumnInfo("priority", "INTEGER", true, 0, null, 1));
        hashMap12.put("category", new ColumnInfo("category", "TEXT", true, 0, null, 1));
        hashMap12.put("xpReward", new ColumnInfo("xpReward", "INTEGER", true, 0, null, 1));
        hashMap12.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
        hashMap12.put("completedAt", new ColumnInfo("completedAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(0);
        TableSchema tasksTable = new TableSchema("kids_tasks", hashMap12, hashSet23, hashSet24);
        TableSchema tasksFound = TableSchema.read(database, "kids_tasks");
        if (!tasksTable.equals(tasksFound)) {
            return new CheckResult("kids_tasks(com.sytavia.rwanda.data.local.entity.KidsTaskEntity).\n Expected:\n" + tasksTable + "\n Found:\n" + tasksFound, false);
        }
        // Eight columns for reading_schedule, the last table checked.
        HashMap hashMap13 = new HashMap(8);
        hashMap13.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
        hashMap13.put("profileId", new ColumnInfo("profileId", "INTEGER", true, 0, null, 1));
        hashMap13.put("dayOfWeek", new ColumnInfo("dayOfWeek", "INTEGER", true, 0, null, 1));
        hashMap13.put("startHour", new ColumnInfo("startHour", "INTEGER", true, 0, null, 1));
        hashMap13.put("startMinute", new ColumnInfo("startMinute", "INTEGER", true, 0, null, 1));
        hashMap13.put("durationMinutes", new ColumnInfo("durationMinutes", "INTEGER", true, 0, null, 1));
        hashMap13.put("isEnabled", new ColumnInfo("isEnabled", "INTEGER", true, 0, null, 1));
        hashMap13.put("label", new ColumnInfo("label", "TEXT", true, 0, null, 1));
        HashSet hashSet25 = new HashSet(0);
        HashSet hashSet26 = new HashSet(0);
        TableSchema scheduleTable = new TableSchema("reading_schedule", hashMap13, hashSet25, hashSet26);
        TableSchema scheduleFound = TableSchema.read(database, "reading_schedule");
        // A mismatch here is reported only when the other twelve tables have all matched.
        if (!scheduleTable.equals(scheduleFound)) {
            return new CheckResult("reading_schedule(com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity).\n Expected:\n" + scheduleTable + "\n Found:\n" + scheduleFound, false);
        }
        // Success carries a null message, so only a failed result has text to show.
        return new CheckResult((String) null, true);
    }
}

/*
 * Runs one prepared query against the app database and turns the result rows into BookEntity
 * objects, with caseIndex choosing the shape of the result. The constructor only stores the dao
 * holder, the query and the case. call() casts holder.database to AppDatabase_Impl, runs the
 * query, looks up 22 named columns and copies each row's values into a BookEntity in a fixed
 * order. Case 1 returns the first row as one entity, or null. Every other index, either inline or
 * through the four private readers, returns a list of all rows. The query object is shared by
 * call() and finalize(): case 1 invokes query.i() as soon as its cursor closes, and finalize()
 * invokes it for indexes 0 and 2 to 8.
 */
package app.data.dao;

import android.database.Cursor;

import a.b_2;
import app.data.room.BookDao;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.BookEntity;
import app.data.sql.QueryStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The result type is Callable<Object>, so the caller gets either a List<BookEntity> or a single
 * BookEntity (or null) and must cast according to the caseIndex it supplied. All three fields are
 * final and are set once in the constructor.
 */
public final class BookQueryCallable implements Callable<Object> {

    /**
     * Passed to db.query in every branch. It is also the object whose i() runs at the end of case
     * 1 and from finalize() for the indexes listed there, so the same instance must stay reachable
     * for as long as this callable exists.
     */
    public final QueryStatement query;
    /**
     * Selects the branch in call(). Cases 0, 2 and 3 build a list inline, 1 builds a single
     * entity, and 4 to 7 delegate to the private readers. Any other value, including 8 and
     * negatives, takes the default list branch. finalize() reads the same value to decide whether
     * query.i() is invoked.
     */
    public final int caseIndex;
    /**
     * Only its database field is used. That field must hold an AppDatabase_Impl; otherwise the
     * cast at the start of every branch throws ClassCastException before any query runs.
     */
    public final BookDao holder;

    /**
     * Stores the arguments without checks. A null holder or query is not noticed here; it fails
     * later, when call() dereferences it.
     */
    public BookQueryCallable(BookDao holder, QueryStatement query, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.query = query;
    }

    /**
     * Reader used for caseIndex 4. It runs the held query, maps every row into a BookEntity and
     * returns them in cursor order. An empty result gives an empty list, never null. If a getter
     * throws partway, the list built so far is discarded and the exception propagates after the
     * cursor is closed.
     */
    private Object readBookRows() {
        // The cast is required because query(...) is called on the concrete database type. If
        // holder.database is any other type, this line throws and no cursor is opened.
        AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
        // The cursor is obtained before the try block. If query itself throws, there is no cursor
        // yet and nothing for the finally block to close.
        Cursor cursor = db.query(query);
        try {
            // Each value returned here is used only as the column position passed to the cursor
            // getters in the loop below. Looking all 22 up once before the loop avoids repeating
            // them for every row. Renaming a column in the query therefore means changing the
            // matching string here.
            int col_id = b_2.l(cursor, "id");
            int col_title = b_2.l(cursor, "title");
            int col_author = b_2.l(cursor, "author");
            int col_description = b_2.l(cursor, "description");
            int col_coverImagePath = b_2.l(cursor, "coverImagePath");
            int col_filePath = b_2.l(cursor, "filePath");
            int col_categoryId = b_2.l(cursor, "categoryId");
            int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
            int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
            int col_language = b_2.l(cursor, "language");
            int col_isFree = b_2.l(cursor, "isFree");
            int col_pageCount = b_2.l(cursor, "pageCount");
            int col_isFeatured = b_2.l(cursor, "isFeatured");
            int col_isNew = b_2.l(cursor, "isNew");
            int col_rating = b_2.l(cursor, "rating");
            int col_readCount = b_2.l(cursor, "readCount");
            int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
            int col_publishDate = b_2.l(cursor, "publishDate");
            int col_isPublished = b_2.l(cursor, "isPublished");
            int col_tags = b_2.l(cursor, "tags");
            int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
            int col_series = b_2.l(cursor, "series");
            // The row count sizes the list up front. A 12-row cursor gives capacity 12, so adding
            // all rows never grows the backing array. A 0-row cursor gives an empty list that is
            // returned as is.
            int capacity = cursor.getCount();
            List<BookEntity> results = new ArrayList<>(capacity);
            // A newly returned cursor sits before the first row. The first moveToNext lands on row
            // 0, and the call after the last row returns false and ends the loop. The list
            // therefore keeps the query's row order.
            while (cursor.moveToNext()) {
                // The id is read as a long with no null check, unlike the text columns below.
                long t1 = cursor.getLong(col_id);
                // Text columns start as null and are read only when the cell is not SQL NULL, so a
                // NULL title reaches BookEntity as a Java null.
                String t2 = null;
                if (!cursor.isNull(col_title)) {
                    t2 = cursor.getString(col_title);
                }
                String t3 = null;
                if (!cursor.isNull(col_author)) {
                    t3 = cursor.getString(col_author);
                }
                String t4 = null;
                if (!cursor.isNull(col_description)) {
                    t4 = cursor.getString(col_description);
                }
                String t5 = null;
                if (!cursor.isNull(col_coverImagePath)) {
                    t5 = cursor.getString(col_coverImagePath);
                }
                String t6 = null;
                if (!cursor.isNull(col_filePath)) {
                    t6 = cursor.getString(col_filePath);
                }
                // Numeric columns are read without an isNull check. A NULL cell is passed on as
                // whatever the cursor's getLong or getInt returns for it.
                long t7 = cursor.getLong(col_categoryId);
                int t8 = cursor.getInt(col_ageGroupMin);
                int t9 = cursor.getInt(col_ageGroupMax);
                String t10 = null;
                if (!cursor.isNull(col_language)) {
                    t10 = cursor.getString(col_language);
                }
                // Booleans are stored as integers, and any nonzero value counts as true. For
                // example, 1, 2 and -1 all give true, and only 0 gives false.
                boolean t11 = cursor.getInt(col_isFree) != 0;
                int t12 = cursor.getInt(col_pageCount);
                boolean t13 = cursor.getInt(col_isFeatured) != 0;
                boolean t14 = cursor.getInt(col_isNew) != 0;
                // The rating is read with getFloat, so a value stored with more precision is
                // narrowed to float here.
                float t15 = cursor.getFloat(col_rating);
                int t16 = cursor.getInt(col_readCount);
                String t17 = null;
                if (!cursor.isNull(col_rebCurriculumLink)) {
                    t17 = cursor.getString(col_rebCurriculumLink);
                }
                // publishDate is taken as a raw long. This class does no unit or time-zone
                // conversion.
                long t18 = cursor.getLong(col_publishDate);
                boolean t19 = cursor.getInt(col_isPublished) != 0;
                String t20 = null;
                if (!cursor.isNull(col_tags)) {
                    t20 = cursor.getString(col_tags);
                }
                int t21 = cursor.getInt(col_totalReadingMinutes);
                String t22 = null;
                if (!cursor.isNull(col_series)) {
                    t22 = cursor.getString(col_series);
                }
                // Arguments are positional and follow the lookup order above: t1 is id and t22 is
                // series. Adding a column means inserting its value at the matching constructor
                // position and shifting every later argument.
                BookEntity item = new BookEntity(
                        t1, t2, t3, t4, t5, t6, t7,
                        t8, t9, t10, t11, t12, t13, t14,
                        t15, t16, t17, t18, t19, t20, t21, t22);
                results.add(item);
            }
            // Returned as Object, so callers cast it to List<BookEntity>.
            return results;
        } finally {
            // Runs on both the normal return and an exception, so the cursor is never left open by
            // this method.
            cursor.close();
        }
    }

    /**
     * Reader used for caseIndex 5. It uses the same column names, null handling and argument order
     * as readBookRows, so a change to BookEntity's constructor has to be made here as well.
     */
    private Object readBookRowsCopy() {
        AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
        // Each call opens a new cursor and nothing is cached between calls, so the list reflects
        // the table at the moment call() runs.
        Cursor cursor = db.query(query);
        try {
            int col_id = b_2.l(cursor, "id");
            int col_title = b_2.l(cursor, "title");
            int col_author = b_2.l(cursor, "author");
            int col_description = b_2.l(cursor, "description");
            int col_coverImagePath = b_2.l(cursor, "coverImagePath");
            int col_filePath = b_2.l(cursor, "filePath");
            int col_categoryId = b_2.l(cursor, "categoryId");
            int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
            int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
            int col_language = b_2.l(cursor, "language");
            int col_isFree = b_2.l(cursor, "isFree");
            int col_pageCount = b_2.l(cursor, "pageCount");
            int col_isFeatured = b_2.l(cursor, "isFeatured");
            int col_isNew = b_2.l(cursor, "isNew");
            int col_rating = b_2.l(cursor, "rating");
            int col_readCount = b_2.l(cursor, "readCount");
            int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
            int col_publishDate = b_2.l(cursor, "publishDate");
            int col_isPublished = b_2.l(cursor, "isPublished");
            int col_tags = b_2.l(cursor, "tags");
            int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
            int col_series = b_2.l(cursor, "series");
            // The capacity comes from the total row count. For a result of 0 rows, the loop body
            // never runs and an empty list is returned.
            int capacity = cursor.getCount();
            List<BookEntity> results = new ArrayList<>(capacity);
            // Visits rows from first to last, one BookEntity per row.
            while (cursor.moveToNext()) {
                long t1 = cursor.getLong(col_id);
                String t2 = null;
                // title stays null unless the cell holds a value.
                if (!cursor.isNull(col_title)) {
                    t2 = cursor.getString(col_title);
                }
                String t3 = null;
                if (!cursor.isNull(col_author)) {
                    t3 = cursor.getString(col_author);
                }
                String t4 = null;
                if (!cursor.isNull(col_description)) {
                    t4 = cursor.getString(col_description);
                }
                String t5 = null;
                if (!cursor.isNull(col_coverImagePath)) {
                    t5 = cursor.getString(col_coverImagePath);
                }
                String t6 = null;
                if (!cursor.isNull(col_filePath)) {
                    t6 = cursor.getString(col_filePath);
                }
                // categoryId is read as a long without a null check, the same as id and
                // publishDate.
                long t7 = cursor.getLong(col_categoryId);
                int t8 = cursor.getInt(col_ageGroupMin);
                int t9 = cursor.getInt(col_ageGroupMax);
                String t10 = null;
                if (!cursor.isNull(col_language)) {
                    t10 = cursor.getString(col_language);
                }
                // Any nonzero stored value makes isFree true; for example, 0 gives false and 1
                // gives true.
                boolean t11 = cursor.getInt(col_isFree) != 0;
                int t12 = cursor.getInt(col_pageCount);
                boolean t13 = cursor.getInt(col_isFeatured) != 0;
                boolean t14 = cursor.getInt(col_isNew) != 0;
                float t15 = cursor.getFloat(col_rating);
                int t16 = cursor.getInt(col_readCount);
                String t17 = null;
                if (!cursor.isNull(col_rebCurriculumLink)) {
                    t17 = cursor.getString(col_rebCurriculumLink);
                }
                long t18 = cursor.getLong(col_publishDate);
                // isPublished follows the same nonzero-is-true rule as the other flags.
                boolean t19 = cursor.getInt(col_isPublished) != 0;
                String t20 = null;
                if (!cursor.isNull(col_tags)) {
                    t20 = cursor.getString(col_tags);
                }
                int t21 = cursor.getInt(col_totalReadingMinutes);
                String t22 = null;
                if (!cursor.isNull(col_series)) {
                    t22 = cursor.getString(col_series);
                }
                // This is the same 22-argument order as in every other branch. An argument in the
                // wrong slot would still compile wherever the types match, such as two Strings or
                // two ints.
                BookEntity item = new BookEntity(
                        t1, t2, t3, t4, t5, t6, t7,
                        t8, t9, t10, t11, t12, t13, t14,
                        t15, t16, t17, t18, t19, t20, t21, t22);
                results.add(item);
            }
            // The list is handed back as Object to fit Callable<Object>.
            return results;
        } finally {
            // Closing happens here and nowhere else for this reader; the caller never sees the
            // cursor.
            cursor.close();
        }
    }

    /**
     * Reader used for caseIndex 6. It maps rows exactly as readBookRows does and returns a list,
     * empty when there are no rows.
     */
    private Object readBookRowsAlt() {
        AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
        // If the query fails, the exception leaves this method before the try block, with no
        // cursor to close.
        Cursor cursor = db.query(query);
        try {
            int col_id = b_2.l(cursor, "id");
            int col_title = b_2.l(cursor, "title");
            int col_author = b_2.l(cursor, "author");
            int col_description = b_2.l(cursor, "description");
            int col_coverImagePath = b_2.l(cursor, "coverImagePath");
            int col_filePath = b_2.l(cursor, "filePath");
            int col_categoryId = b_2.l(cursor, "categoryId");
            int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
            int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
            int col_language = b_2.l(cursor, "language");
            int col_isFree = b_2.l(cursor, "isFree");
            int col_pageCount = b_2.l(cursor, "pageCount");
            int col_isFeatured = b_2.l(cursor, "isFeatured");
            int col_isNew = b_2.l(cursor, "isNew");
            int col_rating = b_2.l(cursor, "rating");
            int col_readCount = b_2.l(cursor, "readCount");
            int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
            int col_publishDate = b_2.l(cursor, "publishDate");
            int col_isPublished = b_2.l(cursor, "isPublished");
            int col_tags = b_2.l(cursor, "tags");
            int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
            int col_series = b_2.l(cursor, "series");
            // The row count is read before iteration begins and serves only as the list's starting
            // capacity.
            int capacity = cursor.getCount();
            List<BookEntity> results = new ArrayList<>(capacity);
            // The loop ends when moveToNext returns false after the last row.
            while (cursor.moveToNext()) {
                long t1 = cursor.getLong(col_id);
                String t2 = null;
                if (!cursor.isNull(col_title)) {
                    t2 = cursor.getString(col_title);
                }
                String t3 = null;
                if (!cursor.isNull(col_author)) {
                    t3 = cursor.getString(col_author);
                }
                String t4 = null;
                if (!cursor.isNull(col_description)) {
                    t4 = cursor.getString(col_description);
                }
                String t5 = null;
                if (!cursor.isNull(col_coverImagePath)) {
                    t5 = cursor.getString(col_coverImagePath);
                }
                String t6 = null;
                if (!cursor.isNull(col_filePath)) {
                    t6 = cursor.getString(col_filePath);
                }
                long t7 = cursor.getLong(col_categoryId);
                int t8 = cursor.getInt(col_ageGroupMin);
                int t9 = cursor.getInt(col_ageGroupMax);
                String t10 = null;
                if (!cursor.isNull(col_language)) {
                    t10 = cursor.getString(col_language);
                }
                // Flags are decoded by comparing the stored int with 0.
                boolean t11 = cursor.getInt(col_isFree) != 0;
                int t12 = cursor.getInt(col_pageCount);
                boolean t13 = cursor.getInt(col_isFeatured) != 0;
                boolean t14 = cursor.getInt(col_isNew) != 0;
                // The rating comes back as a float without a null check.
                float t15 = cursor.getFloat(col_rating);
                int t16 = cursor.getInt(col_readCount);
                String t17 = null;
                if (!cursor.isNull(col_rebCurriculumLink)) {
                    t17 = cursor.getString(col_rebCurriculumLink);
                }
                long t18 = cursor.getLong(col_publishDate);
                boolean t19 = cursor.getInt(col_isPublished) != 0;
                String t20 = null;
                if (!cursor.isNull(col_tags)) {
                    // tags is passed through as the raw stored string, or null; no splitting is
                    // done here.
                    t20 = cursor.getString(col_tags);
                }
                int t21 = cursor.getInt(col_totalReadingMinutes);
                String t22 = null;
                if (!cursor.isNull(col_series)) {
                    t22 = cursor.getString(col_series);
                }
                // Positions 11, 13, 14 and 19 are the four boolean flags isFree, isFeatured, isNew
                // and isPublished.
                BookEntity item = new BookEntity(
                        t1, t2, t3, t4, t5, t6, t7,
                        t8, t9, t10, t11, t12, t13, t14,
                        t15, t16, t17, t18, t19, t20, t21, t22);
                results.add(item);
            }
            return results;
        } finally {
            // If BookEntity's constructor throws, the cursor is still closed before the exception
            // leaves.
            cursor.close();
        }
    }

    /**
     * Reader used for caseIndex 7. It has the same mapping and return shape as the other three
     * readers.
     */
    private Object readBookRowsAll() {
        AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
        // The query runs through the concrete database type obtained by the cast above.
        Cursor cursor = db.query(query);
        try {
            int col_id = b_2.l(cursor, "id");
            int col_title = b_2.l(cursor, "title");
            int col_author = b_2.l(cursor, "author");
            int col_description = b_2.l(cursor, "description");
            int col_coverImagePath = b_2.l(cursor, "coverImagePath");
            int col_filePath = b_2.l(cursor, "filePath");
            int col_categoryId = b_2.l(cursor, "categoryId");
            int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
            int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
            int col_language = b_2.l(cursor, "language");
            int col_isFree = b_2.l(cursor, "isFree");
            int col_pageCount = b_2.l(cursor, "pageCount");
            int col_isFeatured = b_2.l(cursor, "isFeatured");
            int col_isNew = b_2.l(cursor, "isNew");
            int col_rating = b_2.l(cursor, "rating");
            int col_readCount = b_2.l(cursor, "readCount");
            int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
            int col_publishDate = b_2.l(cursor, "publishDate");
            int col_isPublished = b_2.l(cursor, "isPublished");
            int col_tags = b_2.l(cursor, "tags");
            int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
            int col_series = b_2.l(cursor, "series");
            // Capacity equals the number of rows. For example, 5 rows produce a list of size 5.
            int capacity = cursor.getCount();
            List<BookEntity> results = new ArrayList<>(capacity);
            // Each pass reads the row the cursor currently points at.
            while (cursor.moveToNext()) {
                long t1 = cursor.getLong(col_id);
                String t2 = null;
                if (!cursor.isNull(col_title)) {
                    t2 = cursor.getString(col_title);
                }
                String t3 = null;
                if (!cursor.isNull(col_author)) {
                    t3 = cursor.getString(col_author);
                }
                String t4 = null;
                if (!cursor.isNull(col_description)) {
                    t4 = cursor.getString(col_description);
                }
                String t5 = null;
                if (!cursor.isNull(col_coverImagePath)) {
                    t5 = cursor.getString(col_coverImagePath);
                }
                String t6 = null;
                if (!cursor.isNull(col_filePath)) {
                    t6 = cursor.getString(col_filePath);
                }
                // categoryId is passed as a long and is not checked against any category table
                // here.
                long t7 = cursor.getLong(col_categoryId);
                // The two age bounds are copied as plain ints; nothing here checks that the
                // minimum is not above the maximum.
                int t8 = cursor.getInt(col_ageGroupMin);
                int t9 = cursor.getInt(col_ageGroupMax);
                String t10 = null;
                if (!cursor.isNull(col_language)) {
                    t10 = cursor.getString(col_language);
                }
                boolean t11 = cursor.getInt(col_isFree) != 0;
                int t12 = cursor.getInt(col_pageCount);
                boolean t13 = cursor.getInt(col_isFeatured) != 0;
                boolean t14 = cursor.getInt(col_isNew) != 0;
                float t15 = cursor.getFloat(col_rating);
                int t16 = cursor.getInt(col_readCount);
                String t17 = null;
                if (!cursor.isNull(col_rebCurriculumLink)) {
                    t17 = cursor.getString(col_rebCurriculumLink);
                }
                long t18 = cursor.getLong(col_publishDate);
                // isPublished is passed through as stored. This code does no filtering on it, so
                // unpublished rows appear if the query returns them.
                boolean t19 = cursor.getInt(col_isPublished) != 0;
                String t20 = null;
                if (!cursor.isNull(col_tags)) {
                    t20 = cursor.getString(col_tags);
                }
                int t21 = cursor.getInt(col_totalReadingMinutes);
                String t22 = null;
                if (!cursor.isNull(col_series)) {
                    t22 = cursor.getString(col_series);
                }
                // The entity receives the values in lookup order.
                BookEntity item = new BookEntity(
                        t1, t2, t3, t4, t5, t6, t7,
                        t8, t9, t10, t11, t12, t13, t14,
                        t15, t16, t17, t18, t19, t20, t21, t22);
                results.add(item);
            }
            // The finally block closes the cursor after this value is computed but before the
            // caller receives it.
            return results;
        } finally {
            // The cursor is closed in every outcome of this reader.
            cursor.close();
        }
    }

    /**
     * The returned Object depends on caseIndex. It is a List<BookEntity> for every index except 1,
     * which yields a BookEntity or null.
     */
    @Override
    public final Object call() {
        // The branches differ only in result shape and in whether query.i() runs right after the
        // cursor closes. Every branch runs the same held query.
        switch (caseIndex) {
            // Case 0 builds the list inline with the same mapping as the private readers.
            case 0: {
                // Each case declares its own db and cursor inside braces, so the names do not
                // clash between cases.
                AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
                Cursor cursor = db.query(query);
                try {
                    // These are column positions for this cursor only; they are looked up again on
                    // every call().
                    int col_id = b_2.l(cursor, "id");
                    int col_title = b_2.l(cursor, "title");
                    int col_author = b_2.l(cursor, "author");
                    int col_description = b_2.l(cursor, "description");
                    int col_coverImagePath = b_2.l(cursor, "coverImagePath");
                    int col_filePath = b_2.l(cursor, "filePath");
                    int col_categoryId = b_2.l(cursor, "categoryId");
                    int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
                    int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
                    int col_language = b_2.l(cursor, "language");
                    int col_isFree = b_2.l(cursor, "isFree");
                    int col_pageCount = b_2.l(cursor, "pageCount");
                    int col_isFeatured = b_2.l(cursor, "isFeatured");
                    int col_isNew = b_2.l(cursor, "isNew");
                    int col_rating = b_2.l(cursor, "rating");
                    int col_readCount = b_2.l(cursor, "readCount");
                    int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
                    int col_publishDate = b_2.l(cursor, "publishDate");
                    int col_isPublished = b_2.l(cursor, "isPublished");
                    int col_tags = b_2.l(cursor, "tags");
                    int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
                    int col_series = b_2.l(cursor, "series");
                    // An empty result gives capacity 0 and an empty list.
                    int capacity = cursor.getCount();
                    List<BookEntity> results = new ArrayList<>(capacity);
                    // Iterates every row in query order.
                    while (cursor.moveToNext()) {
                        long t1 = cursor.getLong(col_id);
                        String t2 = null;
                        if (!cursor.isNull(col_title)) {
                            t2 = cursor.getString(col_title);
                        }
                        String t3 = null;
                        if (!cursor.isNull(col_author)) {
                            t3 = cursor.getString(col_author);
                        }
                        String t4 = null;
                        if (!cursor.isNull(col_description)) {
                            t4 = cursor.getString(col_description);
                        }
                        String t5 = null;
                        if (!cursor.isNull(col_coverImagePath)) {
                            t5 = cursor.getString(col_coverImagePath);
                        }
                        String t6 = null;
                        if (!cursor.isNull(col_filePath)) {
                            t6 = cursor.getString(col_filePath);
                        }
                        long t7 = cursor.getLong(col_categoryId);
                        int t8 = cursor.getInt(col_ageGroupMin);
                        int t9 = cursor.getInt(col_ageGroupMax);
                        String t10 = null;
                        if (!cursor.isNull(col_language)) {
                            t10 = cursor.getString(col_language);
                        }
                        // Flags are decoded as nonzero-means-true.
                        boolean t11 = cursor.getInt(col_isFree) != 0;
                        int t12 = cursor.getInt(col_pageCount);
                        boolean t13 = cursor.getInt(col_isFeatured) != 0;
                        boolean t14 = cursor.getInt(col_isNew) != 0;
                        float t15 = cursor.getFloat(col_rating);
                        int t16 = cursor.getInt(col_readCount);
                        String t17 = null;
                        if (!cursor.isNull(col_rebCurriculumLink)) {
                            t17 = cursor.getString(col_rebCurriculumLink);
                        }
                        long t18 = cursor.getLong(col_publishDate);
                        boolean t19 = cursor.getInt(col_isPublished) != 0;
                        String t20 = null;
                        if (!cursor.isNull(col_tags)) {
                            t20 = cursor.getString(col_tags);
                        }
                        int t21 = cursor.getInt(col_totalReadingMinutes);
                        String t22 = null;
                        if (!cursor.isNull(col_series)) {
                            t22 = cursor.getString(col_series);
                        }
                        // Same positional order as the other branches, t1 to t22.
                        BookEntity item = new BookEntity(
                                t1, t2, t3, t4, t5, t6, t7,
                                t8, t9, t10, t11, t12, t13, t14,
                                t15, t16, t17, t18, t19, t20, t21, t22);
                        results.add(item);
                    }
                    // Control leaves the switch here, so there is no fall-through into case 1.
                    return results;
                } finally {
                    // The cursor is closed even if the row loop throws.
                    cursor.close();
                }
            }
            // Single-row branch. It uses the same 22 lookups, but it reads only the first row.
            // Further rows are ignored, and an empty result returns null rather than an empty
            // list.
            case 1: {
                // The cast and query run exactly as in the list branches.
                AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
                Cursor cursor = db.query(query);
                try {
                    int col_id = b_2.l(cursor, "id");
                    int col_title = b_2.l(cursor, "title");
                    int col_author = b_2.l(cursor, "author");
                    int col_description = b_2.l(cursor, "description");
                    int col_coverImagePath = b_2.l(cursor, "coverImagePath");
                    int col_filePath = b_2.l(cursor, "filePath");
                    int col_categoryId = b_2.l(cursor, "categoryId");
                    int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
                    int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
                    int col_language = b_2.l(cursor, "language");
                    int col_isFree = b_2.l(cursor, "isFree");
                    int col_pageCount = b_2.l(cursor, "pageCount");
                    int col_isFeatured = b_2.l(cursor, "isFeatured");
                    int col_isNew = b_2.l(cursor, "isNew");
                    int col_rating = b_2.l(cursor, "rating");
                    int col_readCount = b_2.l(cursor, "readCount");
                    int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
                    int col_publishDate = b_2.l(cursor, "publishDate");
                    int col_isPublished = b_2.l(cursor, "isPublished");
                    int col_tags = b_2.l(cursor, "tags");
                    int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
                    int col_series = b_2.l(cursor, "series");
                    // result stays null unless a first row exists.
                    BookEntity result = null;
                    // moveToFirst returns false when there are zero rows, which leaves result
                    // null. With 3 rows, only row 0 becomes an entity.
                    if (cursor.moveToFirst()) {
                        // Values are read from the first row only, with the same null and type
                        // handling as the list branches.
                        long t1 = cursor.getLong(col_id);
                        String t2 = null;
                        if (!cursor.isNull(col_title)) {
                            t2 = cursor.getString(col_title);
                        }
                        String t3 = null;
                        if (!cursor.isNull(col_author)) {
                            t3 = cursor.getString(col_author);
                        }
                        String t4 = null;
                        if (!cursor.isNull(col_description)) {
                            t4 = cursor.getString(col_description);
                        }
                        String t5 = null;
                        if (!cursor.isNull(col_coverImagePath)) {
                            t5 = cursor.getString(col_coverImagePath);
                        }
                        String t6 = null;
                        if (!cursor.isNull(col_filePath)) {
                            t6 = cursor.getString(col_filePath);
                        }
                        long t7 = cursor.getLong(col_categoryId);
                        int t8 = cursor.getInt(col_ageGroupMin);
                        int t9 = cursor.getInt(col_ageGroupMax);
                        String t10 = null;
                        if (!cursor.isNull(col_language)) {
                            t10 = cursor.getString(col_language);
                        }
                        // The same nonzero test decodes isFree in this branch too.
                        boolean t11 = cursor.getInt(col_isFree) != 0;
                        int t12 = cursor.getInt(col_pageCount);
                        boolean t13 = cursor.getInt(col_isFeatured) != 0;
                        boolean t14 = cursor.getInt(col_isNew) != 0;
                        float t15 = cursor.getFloat(col_rating);
                        int t16 = cursor.getInt(col_readCount);
                        String t17 = null;
                        if (!cursor.isNull(col_rebCurriculumLink)) {
                            t17 = cursor.getString(col_rebCurriculumLink);
                        }
                        long t18 = cursor.getLong(col_publishDate);
                        boolean t19 = cursor.getInt(col_isPublished) != 0;
                        String t20 = null;
                        if (!cursor.isNull(col_tags)) {
                            t20 = cursor.getString(col_tags);
                        }
                        int t21 = cursor.getInt(col_totalReadingMinutes);
                        String t22 = null;
                        if (!cursor.isNull(col_series)) {
                            t22 = cursor.getString(col_series);
                        }
                        // Built once and returned unwrapped, not inside a list.
                        result = new BookEntity(
                                t1, t2, t3, t4, t5, t6, t7,
                                t8, t9, t10, t11, t12, t13, t14,
                                t15, t16, t17, t18, t19, t20, t21, t22);
                    }
                    // The caller must handle a null return when no row matched.
                    return result;
                } finally {
                    // Closing happens first, while the query object is still untouched.
                    cursor.close();
                    // query.i() runs in finally after the close, on both a normal return and an
                    // exception. This is the only branch of call() that invokes it, and finalize()
                    // skips case 1 accordingly.
                    query.i();
                }
            }
            // Case 2 returns the full list, just as case 0 does.
            case 2: {
                AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
                // A new cursor is opened for this branch's run.
                Cursor cursor = db.query(query);
                try {
                    int col_id = b_2.l(cursor, "id");
                    int col_title = b_2.l(cursor, "title");
                    int col_author = b_2.l(cursor, "author");
                    int col_description = b_2.l(cursor, "description");
                    int col_coverImagePath = b_2.l(cursor, "coverImagePath");
                    int col_filePath = b_2.l(cursor, "filePath");
                    int col_categoryId = b_2.l(cursor, "categoryId");
                    int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
                    int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
                    int col_language = b_2.l(cursor, "language");
                    int col_isFree = b_2.l(cursor, "isFree");
                    int col_pageCount = b_2.l(cursor, "pageCount");
                    int col_isFeatured = b_2.l(cursor, "isFeatured");
                    int col_isNew = b_2.l(cursor, "isNew");
                    int col_rating = b_2.l(cursor, "rating");
                    int col_readCount = b_2.l(cursor, "readCount");
                    int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
                    int col_publishDate = b_2.l(cursor, "publishDate");
                    int col_isPublished = b_2.l(cursor, "isPublished");
                    int col_tags = b_2.l(cursor, "tags");
                    int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
                    int col_series = b_2.l(cursor, "series");
                    // Capacity equals the row count, so the list is sized once.
                    int capacity = cursor.getCount();
                    List<BookEntity> results = new ArrayList<>(capacity);
                    // A row is added for each successful moveToNext.
                    while (cursor.moveToNext()) {
                        long t1 = cursor.getLong(col_id);
                        String t2 = null;
                        if (!cursor.isNull(col_title)) {
                            t2 = cursor.getString(col_title);
                        }
                        String t3 = null;
                        if (!cursor.isNull(col_author)) {
                            t3 = cursor.getString(col_author);
                        }
                        String t4 = null;
                        if (!cursor.isNull(col_description)) {
                            t4 = cursor.getString(col_description);
                        }
                        String t5 = null;
                        if (!cursor.isNull(col_coverImagePath)) {
                            t5 = cursor.getString(col_coverImagePath);
                        }
                        String t6 = null;
                        if (!cursor.isNull(col_filePath)) {
                            t6 = cursor.getString(col_filePath);
                        }
                        long t7 = cursor.getLong(col_categoryId);
                        int t8 = cursor.getInt(col_ageGroupMin);
                        int t9 = cursor.getInt(col_ageGroupMax);
                        String t10 = null;
                        if (!cursor.isNull(col_language)) {
                            t10 = cursor.getString(col_language);
                        }
                        boolean t11 = cursor.getInt(col_isFree) != 0;
                        int t12 = cursor.getInt(col_pageCount);
                        boolean t13 = cursor.getInt(col_isFeatured) != 0;
                        boolean t14 = cursor.getInt(col_isNew) != 0;
                        // The rating is read as a float with no null check.
                        float t15 = cursor.getFloat(col_rating);
                        int t16 = cursor.getInt(col_readCount);
                        String t17 = null;
                        if (!cursor.isNull(col_rebCurriculumLink)) {
                            t17 = cursor.getString(col_rebCurriculumLink);
                        }
                        long t18 = cursor.getLong(col_publishDate);
                        boolean t19 = cursor.getInt(col_isPublished) != 0;
                        String t20 = null;
                        if (!cursor.isNull(col_tags)) {
                            t20 = cursor.getString(col_tags);
                        }
                        int t21 = cursor.getInt(col_totalReadingMinutes);
                        String t22 = null;
                        if (!cursor.isNull(col_series)) {
                            t22 = cursor.getString(col_series);
                        }
                        // Values are passed in the fixed order shared by all branches.
                        BookEntity item = new BookEntity(
                                t1, t2, t3, t4, t5, t6, t7,
                                t8, t9, t10, t11, t12, t13, t14,
                                t15, t16, t17, t18, t19, t20, t21, t22);
                        results.add(item);
                    }
                    // Returned as the Object result of call().
                    return results;
                } finally {
                    // The cursor is closed on every exit from this case.
                    cursor.close();
                }
            }
            // Case 3 is another full-list branch with identical mapping.
            case 3: {
                AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
                // The same held query runs again for this case.
                Cursor cursor = db.query(query);
                try {
                    int col_id = b_2.l(cursor, "id");
                    int col_title = b_2.l(cursor, "title");
                    int col_author = b_2.l(cursor, "author");
                    int col_description = b_2.l(cursor, "description");
                    int col_coverImagePath = b_2.l(cursor, "coverImagePath");
                    int col_filePath = b_2.l(cursor, "filePath");
                    int col_categoryId = b_2.l(cursor, "categoryId");
                    int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
                    int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
                    int col_language = b_2.l(cursor, "language");
                    int col_isFree = b_2.l(cursor, "isFree");
                    int col_pageCount = b_2.l(cursor, "pageCount");
                    int col_isFeatured = b_2.l(cursor, "isFeatured");
                    int col_isNew = b_2.l(cursor, "isNew");
                    int col_rating = b_2.l(cursor, "rating");
                    int col_readCount = b_2.l(cursor, "readCount");
                    int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
                    int col_publishDate = b_2.l(cursor, "publishDate");
                    int col_isPublished = b_2.l(cursor, "isPublished");
                    int col_tags = b_2.l(cursor, "tags");
                    int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
                    int col_series = b_2.l(cursor, "series");
                    // A zero count leads to an empty list, not null.
                    int capacity = cursor.getCount();
                    List<BookEntity> results = new ArrayList<>(capacity);
                    // Stops after the last row.
                    while (cursor.moveToNext()) {
                        long t1 = cursor.getLong(col_id);
                        String t2 = null;
                        if (!cursor.isNull(col_title)) {
                            t2 = cursor.getString(col_title);
                        }
                        String t3 = null;
                        if (!cursor.isNull(col_author)) {
                            t3 = cursor.getString(col_author);
                        }
                        String t4 = null;
                        if (!cursor.isNull(col_description)) {
                            t4 = cursor.getString(col_description);
                        }
                        String t5 = null;
                        if (!cursor.isNull(col_coverImagePath)) {
                            t5 = cursor.getString(col_coverImagePath);
                        }
                        String t6 = null;
                        if (!cursor.isNull(col_filePath)) {
                            t6 = cursor.getString(col_filePath);
                        }
                        long t7 = cursor.getLong(col_categoryId);
                        int t8 = cursor.getInt(col_ageGroupMin);
                        int t9 = cursor.getInt(col_ageGroupMax);
                        String t10 = null;
                        if (!cursor.isNull(col_language)) {
                            t10 = cursor.getString(col_language);
                        }
                        // A nonzero isFree value becomes true.
                        boolean t11 = cursor.getInt(col_isFree) != 0;
                        int t12 = cursor.getInt(col_pageCount);
                        boolean t13 = cursor.getInt(col_isFeatured) != 0;
                        boolean t14 = cursor.getInt(col_isNew) != 0;
                        float t15 = cursor.getFloat(col_rating);
                        int t16 = cursor.getInt(col_readCount);
                        String t17 = null;
                        if (!cursor.isNull(col_rebCurriculumLink)) {
                            t17 = cursor.getString(col_rebCurriculumLink);
                        }
                        long t18 = cursor.getLong(col_publishDate);
                        boolean t19 = cursor.getInt(col_isPublished) != 0;
                        String t20 = null;
                        if (!cursor.isNull(col_tags)) {
                            t20 = cursor.getString(col_tags);
                        }
                        int t21 = cursor.getInt(col_totalReadingMinutes);
                        String t22 = null;
                        if (!cursor.isNull(col_series)) {
                            t22 = cursor.getString(col_series);
                        }
                        // The 22 arguments are in the shared order.
                        BookEntity item = new BookEntity(
                                t1, t2, t3, t4, t5, t6, t7,
                                t8, t9, t10, t11, t12, t13, t14,
                                t15, t16, t17, t18, t19, t20, t21, t22);
                        results.add(item);
                    }
                    // The full list of mapped rows is returned.
                    return results;
                } finally {
                    // The cursor is closed whether mapping succeeds or throws.
                    cursor.close();
                }
            }
            // Cases 4 to 7 hand off to the private readers, which return the same list shape as
            // cases 0, 2 and 3.
            case 4:
                return readBookRows();
            case 5:
                return readBookRowsCopy();
            case 6:
                return readBookRowsAlt();
            case 7:
                return readBookRowsAll();
            // Reached for 8 and for any index outside 0 to 7, negatives included. It returns the
            // full list, just as case 0 does.
            default:
                // The cast fails here too if holder.database is not an AppDatabase_Impl.
                AppDatabase_Impl db = (AppDatabase_Impl) holder.database;
                Cursor cursor = db.query(query);
                try {
                    int col_id = b_2.l(cursor, "id");
                    int col_title = b_2.l(cursor, "title");
                    int col_author = b_2.l(cursor, "author");
                    int col_description = b_2.l(cursor, "description");
                    int col_coverImagePath = b_2.l(cursor, "coverImagePath");
                    int col_filePath = b_2.l(cursor, "filePath");
                    int col_categoryId = b_2.l(cursor, "categoryId");
                    int col_ageGroupMin = b_2.l(cursor, "ageGroupMin");
                    int col_ageGroupMax = b_2.l(cursor, "ageGroupMax");
                    int col_language = b_2.l(cursor, "language");
                    int col_isFree = b_2.l(cursor, "isFree");
                    int col_pageCount = b_2.l(cursor, "pageCount");
                    int col_isFeatured = b_2.l(cursor, "isFeatured");
                    int col_isNew = b_2.l(cursor, "isNew");
                    int col_rating = b_2.l(cursor, "rating");
                    int col_readCount = b_2.l(cursor, "readCount");
                    int col_rebCurriculumLink = b_2.l(cursor, "rebCurriculumLink");
                    int col_publishDate = b_2.l(cursor, "publishDate");
                    int col_isPublished = b_2.l(cursor, "isPublished");
                    int col_tags = b_2.l(cursor, "tags");
                    int col_totalReadingMinutes = b_2.l(cursor, "totalReadingMinutes");
                    int col_series = b_2.l(cursor, "series");
                    // Capacity is taken from the row count before iterating.
                    int capacity = cursor.getCount();
                    List<BookEntity> results = new ArrayList<>(capacity);
                    // Walks all rows from the start.
                    while (cursor.moveToNext()) {
                        long t1 = cursor.getLong(col_id);
                        String t2 = null;
                        if (!cursor.isNull(col_title)) {
                            t2 = cursor.getString(col_title);
                        }
                        String t3 = null;
                        if (!cursor.isNull(col_author)) {
                            t3 = cursor.getString(col_author);
                        }
                        String t4 = null;
                        if (!cursor.isNull(col_description)) {
                            t4 = cursor.getString(col_description);
                        }
                        String t5 = null;
                        if (!cursor.isNull(col_coverImagePath)) {
                            t5 = cursor.getString(col_coverImagePath);
                        }
                        String t6 = null;
                        if (!cursor.isNull(col_filePath)) {
                            t6 = cursor.getString(col_filePath);
                        }
                        long t7 = cursor.getLong(col_categoryId);
                        int t8 = cursor.getInt(col_ageGroupMin);
                        int t9 = cursor.getInt(col_ageGroupMax);
                        String t10 = null;
                        if (!cursor.isNull(col_language)) {
                            t10 = cursor.getString(col_language);
                        }
                        // Stored ints become booleans: 0 gives false and anything else gives true.
                        boolean t11 = cursor.getInt(col_isFree) != 0;
                        int t12 = cursor.getInt(col_pageCount);
                        boolean t13 = cursor.getInt(col_isFeatured) != 0;
                        boolean t14 = cursor.getInt(col_isNew) != 0;
                        float t15 = cursor.getFloat(col_rating);
                        int t16 = cursor.getInt(col_readCount);
                        String t17 = null;
                        if (!cursor.isNull(col_rebCurriculumLink)) {
                            t17 = cursor.getString(col_rebCurriculumLink);
                        }
                        long t18 = cursor.getLong(col_publishDate);
                        boolean t19 = cursor.getInt(col_isPublished) != 0;
                        String t20 = null;
                        if (!cursor.isNull(col_tags)) {
                            t20 = cursor.getString(col_tags);
                        }
                        int t21 = cursor.getInt(col_totalReadingMinutes);
                        String t22 = null;
                        if (!cursor.isNull(col_series)) {
                            t22 = cursor.getString(col_series);
                        }
                        // Constructor arguments follow the lookup order from id to series.
                        BookEntity item = new BookEntity(
                                t1, t2, t3, t4, t5, t6, t7,
                                t8, t9, t10, t11, t12, t13, t14,
                                t15, t16, t17, t18, t19, t20, t21, t22);
                        results.add(item);
                    }
                    // The result is a List<BookEntity> typed as Object.
                    return results;
                } finally {
                    // The cursor is closed on every path out of the default branch.
                    cursor.close();
                }
        }
    }

    // Every query except the single-row one (case 1) is released only when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // The JVM runs this at an unpredictable time after the object becomes unreachable, or
        // possibly not at all, so query.i() for these indexes has no guaranteed timing.
        switch (caseIndex) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            // Index 8 has no branch of its own in call(); it takes the default list path. Because
            // it is listed here, its query still gets i().
            case 8: {
                // Only the listed indexes reach this call, and they return without calling
                // super.finalize().
                query.i();
                break;
            }
            // Reached by case 1 and by any index outside 0 to 8. For these, query.i() is not
            // called from this method; a negative or large index therefore never triggers it here.
            default:
                // Object's finalize() runs only on this path.
                super.finalize();
                break;
        }
    }
}

/*
 * Dispatches one database operation chosen by kind, casting the untyped owner and argument to what
 * that kind expects. Kinds 0, 5 and 7 insert one entity in a transaction and return its row id,
 * and 1, 3 and 4 insert a list. Kinds 2 and 6 look up a single bookmark or reading-progress row,
 * return null if none matches and release the statement afterwards. Any other kind lists
 * reading-schedule rows and leaves its statement open; only kind 8 frees the statement in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.room.BookDao;
import app.data.sql.QueryStatement;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity;
import com.sytavia.rwanda.data.local.entity.BookmarkEntity;
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity;
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity;
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A kind that does not match the actual owner or argument types fails with ClassCastException at
 * the first cast in its branch.
 */
public final class DaoCallable implements Callable {
  // Selects which DAO operation call() performs.
  public final int kind;

  /**
   * The DAO whose database, and for writes whose dao, the selected branch uses; its class must
   * match kind.
   */
  public final Object owner;

  /**
   * An entity for single inserts, a List for bulk inserts, or a QueryStatement for lookups,
   * depending on kind.
   */
  public final Object argument;

  public DaoCallable(final int kind, final Object owner, final Object argument) {
    this.kind=kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final Object call() {switch (kind) {
      // Kinds 0, 5 and 7 share this shape: insert inside a transaction and return the Long id,
      // committing only if insertAndReturnId returns normally.
      case 0: {
        final AccessCodeDaoImpl _this = (AccessCodeDaoImpl) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          final Long _result = ((AppDatabaseDao) _this.dao).insertAndReturnId((AccessCodeEntity) argument );
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
      // Kinds 1, 3 and 4 insert the whole list in one transaction. If the insert throws, no
      // element is kept. On success they return Unit.INSTANCE rather than null.
      case 1: {
        final BookDao _this = (BookDao) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          ((AppDatabaseDao) _this.dao).insert((List) argument );
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
      // Single bookmark lookup: the cursor and the statement are both freed in finally, so this
      // statement cannot be run again after the call.
      case 2: {
        final AppDatabase_Impl _db = (AppDatabase_Impl) ((BookmarkDaoImpl) owner).database;
        final QueryStatement _statement = (QueryStatement) argument;
        final Cursor _cursor= _db.query(_statement);
        try {
          // Column indexes are resolved by name before reading, and CursorUtil throws if any
          // listed column is absent from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final BookmarkEntity _result;
          // Only the first row is mapped; an empty result gives null and extra rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final long _tmpBookId;
            _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            final String _tmpNote;
            // note is the only column checked for NULL here and is passed on as null; the other
            // bookmark columns are read as numbers.
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new BookmarkEntity(_tmpId,_tmpProfileId,_tmpBookId,_tmpPageNumber,_tmpNote,_tmpCreatedAt);
          } else {
            // Null, rather than an empty entity, tells the caller that no bookmark matched.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor closes, ending this statement's use.
          _statement.release();
        }
      }
      case 3: {
        final CategoryDaoImpl _this = (CategoryDaoImpl) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          ((AppDatabaseDao) _this.dao).insert((List) argument );
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
      case 4: {
        final MissionDaoImpl _this = (MissionDaoImpl) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          ((AppDatabaseDao) _this.dao).insert((List) argument );
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
      case 5: {
        final PaymentRequestDaoImpl _this = (PaymentRequestDaoImpl) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          final Long _result = ((AppDatabaseDao) _this.dao).insertAndReturnId((PaymentRequestEntity) argument );
          // The transaction is marked successful before the id is returned, and endTransaction in
          // finally then commits it.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
      // Same single-row pattern as kind 2, for reading progress; the statement is released in
      // finally.
      case 6: {
        final AppDatabase_Impl _db = (AppDatabase_Impl) ((ReadingProgressDaoImpl) owner).database;
        final QueryStatement _statement = (QueryStatement) argument;
        final Cursor _cursor= _db.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final int _cursorIndexOfLastReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadAt");
          final int _cursorIndexOfReadingTimeMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "readingTimeMinutes");
          final int _cursorIndexOfQuizScore = CursorUtil.getColumnIndexOrThrow(_cursor, "quizScore");
          final ReadingProgressEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final long _tmpBookId;
            _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
            final int _tmpCurrentPage;
            _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            final int _tmpTotalPages;
            _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
            final boolean _tmpIsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
            // isCompleted is stored as an integer; any nonzero value maps to true, so 1 gives true
            // and 0 gives false.
            _tmpIsCompleted = _tmp != 0;
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpCompletedAt;
            _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
            final long _tmpLastReadAt;
            _tmpLastReadAt = _cursor.getLong(_cursorIndexOfLastReadAt);
            final int _tmpReadingTimeMinutes;
            _tmpReadingTimeMinutes = _cursor.getInt(_cursorIndexOfReadingTimeMinutes);
            final int _tmpQuizScore;
            _tmpQuizScore = _cursor.getInt(_cursorIndexOfQuizScore);
            // Eleven values are passed positionally and must follow ReadingProgressEntity's
            // constructor parameter order.
            _result = new ReadingProgressEntity(_tmpId,_tmpProfileId,_tmpBookId,_tmpCurrentPage,_tmpTotalPages,_tmpIsCompleted,_tmpStartedAt,_tmpCompletedAt,_tmpLastReadAt,_tmpReadingTimeMinutes,_tmpQuizScore);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
      // Differs from kind 0 only in owner and entity types; both return the Long id from
      // insertAndReturnId.
      case 7: {
        final ReadingProgressDaoImpl _this = (ReadingProgressDaoImpl) owner;
        final AppDatabase_Impl __db = (AppDatabase_Impl) _this.database;
        __db.beginTransaction();
        try {
          final Long _result = ((AppDatabaseDao) _this.dao).insertAndReturnId((ReadingProgressEntity) argument );
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
      // Reached for kind 8 and for any value outside 0 to 7; returns every reading-schedule row as
      // a list, empty when none match.
      default: {
        // Unlike kinds 2 and 6, the statement is not released here, so the same instance can run
        // the query again.
        final Cursor _cursor= ((ReadingScheduleDaoImpl) owner).database.query((QueryStatement) argument);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMinutes");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          // Presized to the row count; moveToNext then walks from before the first row to past the
          // last.
          final List<ReadingScheduleEntity> _result = new ArrayList<ReadingScheduleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReadingScheduleEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final int _tmpDayOfWeek;
            _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpDurationMinutes;
            _tmpDurationMinutes = _cursor.getInt(_cursorIndexOfDurationMinutes);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // isEnabled becomes true for any nonzero value, so 1 gives true and 0 gives false.
            _tmpIsEnabled = _tmp != 0;
            final String _tmpLabel;
            // label is the only nullable text here; SQL NULL is kept as null.
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new ReadingScheduleEntity(_tmpId,_tmpProfileId,_tmpDayOfWeek,_tmpStartHour,_tmpStartMinute,_tmpDurationMinutes,_tmpIsEnabled,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays usable until finalize.
          _cursor.close();
        }
      }
    }}

  // Releases the query held by an observed (long-lived) callable.
  @Override
  public void finalize() throws Throwable {switch (kind) {
      // Kind 8 is the list query that kept its statement open across calls, so it is released when
      // the object is finalized.
      case 8: {
        ((QueryStatement) argument ).release();
        break;
      }
      // Kinds 2 and 6 released their statement in call(), and the write kinds hold no statement,
      // so only the superclass finalizer runs.
      default: {
        super.finalize();
        break;
      }
    }}
}

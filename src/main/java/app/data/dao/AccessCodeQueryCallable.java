/*
 * Runs one prepared query on the database of an AccessCodeDaoImpl and turns the cursor into the
 * result that queryKind selects. Kind 0 gives the first row as an AccessCodeEntity or null, kind 1
 * gives column 0 of the first row as an Integer or null, and any other kind gives a list with one
 * entity per row. Each branch closes its cursor in a finally block. The statement is released at
 * the end of call() for kind 0 and in finalize() for kinds 1 and 2.
 */
package app.data.dao;

import android.database.Cursor;

import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity;

import androidx.room.util.CursorUtil;
import app.data.sql.QueryStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AccessCodeQueryCallable implements Callable<Object> {
  /**
   * Read by both call() and finalize(), so one value picks both the mapping branch and where the
   * statement is released.
   */
  public final int queryKind;

  /**
   * Only its database field is used here, as the target of each query.
   */
  public final AccessCodeDaoImpl holder;

  /**
   * Nothing is bound here, so any arguments must already be set before call() runs.
   */
  public final QueryStatement statement;

  public AccessCodeQueryCallable(final AccessCodeDaoImpl holder,
      final QueryStatement statement, int queryKind) {
    this.queryKind = queryKind;
    this.holder = holder;
    this.statement = statement;
  }

  @Override
  public Object call() {
    switch (queryKind) {
      case 0: {
        final AccessCodeEntity _result;
        // The cursor is opened before the try, so if query throws, neither the close nor the
        // release in the finally below runs.
        Cursor _cursor = holder.database.query(statement);
        try {
          // Indices are looked up by name once before reading. getColumnIndexOrThrow throws if the
          // result lacks any of these eleven columns, so the SQL must select all of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfGeneratedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedAt");
          final int _cursorIndexOfActivatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activatedAt");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfRevokeReason = CursorUtil.getColumnIndexOrThrow(_cursor, "revokeReason");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
          final int _cursorIndexOfMaxUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsage");
          // Only the first row is read and any others are ignored; an empty result gives null
          // rather than an exception.
          if (_cursor.moveToFirst()) {
            // Only the five text columns are checked with isNull; the six long and int columns are
            // read directly with no null check.
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }

            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }

            final long _tmpGeneratedAt = _cursor.getLong(_cursorIndexOfGeneratedAt);
            final long _tmpActivatedAt = _cursor.getLong(_cursorIndexOfActivatedAt);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }

            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }

            final long _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            final String _tmpRevokeReason;
            if (_cursor.isNull(_cursorIndexOfRevokeReason)) {
              _tmpRevokeReason = null;
            } else {
              _tmpRevokeReason = _cursor.getString(_cursorIndexOfRevokeReason);
            }

            final int _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
            final int _tmpMaxUsage = _cursor.getInt(_cursorIndexOfMaxUsage);
            // Arguments follow the entity constructor's parameter order, which matches the column
            // order above. Reordering same-typed parameters, such as generatedAt and activatedAt
            // (both long), would still compile but swap the stored values.
            _result = new AccessCodeEntity(_tmpId, _tmpCode, _tmpPhoneNumber, _tmpGeneratedAt, _tmpActivatedAt, _tmpDeviceId, _tmpStatus, _tmpExpiryDate, _tmpRevokeReason, _tmpUsageCount, _tmpMaxUsage);
          } else {
            _result = null;
          }


          // Returning inside the try still runs the finally, so the cursor is closed and the
          // statement released before the caller gets the entity.
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 1: {
        Integer _result_1;
        Cursor _cursor = holder.database.query(statement);
        try {
          // Only column 0 of the first row is read, by position rather than by name. A row holding
          // 3 yields Integer 3, while a NULL value and an empty result both yield null, so the
          // caller cannot tell them apart.
          if (_cursor.moveToFirst()) {
            boolean _tmpNull;
            _tmpNull = _cursor.isNull(0);
            if (!_tmpNull) {
              final int _tmp = _cursor.getInt(0);
              _result_1 = _tmp;
            } else {
              _result_1 = null;
            }
          } else {
            _result_1 = null;
          }


          return _result_1;
        } finally {
          // Unlike kind 0, the statement is not released here; finalize() handles it for kind 1.
          _cursor.close();
        }
      }
      default: {
        ArrayList<AccessCodeEntity> _result_2;
        Cursor _cursor = holder.database.query(statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfGeneratedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedAt");
          final int _cursorIndexOfActivatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activatedAt");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfRevokeReason = CursorUtil.getColumnIndexOrThrow(_cursor, "revokeReason");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
          final int _cursorIndexOfMaxUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsage");
          // The list is sized from the row count and filled with moveToNext from the start
          // position, so each row becomes one entity in cursor order. An empty result returns an
          // empty list, not null.
          _result_2 = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }

            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }

            final long _tmpGeneratedAt = _cursor.getLong(_cursorIndexOfGeneratedAt);
            final long _tmpActivatedAt = _cursor.getLong(_cursorIndexOfActivatedAt);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }

            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }

            final long _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            final String _tmpRevokeReason;
            if (_cursor.isNull(_cursorIndexOfRevokeReason)) {
              _tmpRevokeReason = null;
            } else {
              _tmpRevokeReason = _cursor.getString(_cursorIndexOfRevokeReason);
            }

            final int _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
            final int _tmpMaxUsage = _cursor.getInt(_cursorIndexOfMaxUsage);
            final AccessCodeEntity _item = new AccessCodeEntity(_tmpId, _tmpCode, _tmpPhoneNumber, _tmpGeneratedAt, _tmpActivatedAt, _tmpDeviceId, _tmpStatus, _tmpExpiryDate, _tmpRevokeReason, _tmpUsageCount, _tmpMaxUsage);
            _result_2.add(_item);
          }

          return _result_2;
        } finally {
          // The statement stays unreleased here. finalize() releases it when queryKind is 2, while
          // other values that reach this branch fall to super.finalize() there.
          _cursor.close();
        }
      }
    }
  }

  // Queries of kinds 1 and 2 are released only when this callable is collected.
  @Override
  public void finalize() throws Throwable {
    // Kind 0 goes to the default branch because call() already released its statement. Kinds 1 and
    // 2 return without calling super.finalize().
    switch (queryKind) {
      case 1:
        statement.release();
        return;
      case 2:
        statement.release();
        return;
      default:
        super.finalize();
        return;
    }
  }
}

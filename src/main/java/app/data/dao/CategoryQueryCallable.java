/*
 * Maps rows of a category query into CategoryEntity objects. On each call() the owner's database
 * runs the stored statement; kinds 0 and 1 read every row into a list, and any other kind reads
 * just the first row, returning null when there is none. Statement lifetime depends on kind: the
 * single-row path releases it at the end of call(), and the list paths leave it open for later
 * calls and release it in finalize. String columns keep SQL NULL as Java null, and the isVisible
 * integer becomes a boolean.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.sql.QueryStatement;
import androidx.room.util.CursorUtil;
import com.sytavia.rwanda.data.local.AppDatabase_Impl;
import com.sytavia.rwanda.data.local.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Owner, query and kind are set at construction and never reassigned, so one instance always runs
 * the same statement against the same database.
 */
public final class CategoryQueryCallable implements Callable {
  /**
   * 0 or 1 gives a List<CategoryEntity> of all rows; any other value gives a single CategoryEntity
   * or null and frees the statement after that run.
   */
  public final int kind;

  /**
   * Only its database field is read, to run the query.
   */
  public final CategoryDaoImpl owner;

  /**
   * Must still be unreleased when call() runs; for kinds 0 and 1 it can be run again by later
   * calls.
   */
  public final QueryStatement query;

  public CategoryQueryCallable(final CategoryDaoImpl owner,
      final QueryStatement query, final int kind) {
    this.kind=kind;
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final Object call() {switch (kind) {
      case 0: {
        // Opens a cursor over the whole result; the try that follows closes it even if mapping
        // throws.
        final Cursor _cursor= owner.database.query(query);
        try {
          // Column positions are looked up once by name before the loop, and CursorUtil throws if
          // a name is missing, so a schema mismatch fails before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKinyarwanda = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKinyarwanda");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHex");
          final int _cursorIndexOfBannerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImagePath");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          // Sizing the list to getCount() avoids regrowth; an empty result gives an empty list,
          // not null.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext() visits the first row first
          // and returns false once past the last.
          while (_cursor.moveToNext()) {
            final CategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // isNull is checked first so that a SQL NULL name becomes a Java null explicitly.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameKinyarwanda;
            if (_cursor.isNull(_cursorIndexOfNameKinyarwanda)) {
              _tmpNameKinyarwanda = null;
            } else {
              _tmpNameKinyarwanda = _cursor.getString(_cursorIndexOfNameKinyarwanda);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIconName;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            final String _tmpColorHex;
            if (_cursor.isNull(_cursorIndexOfColorHex)) {
              _tmpColorHex = null;
            } else {
              _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
            }
            final String _tmpBannerImagePath;
            if (_cursor.isNull(_cursorIndexOfBannerImagePath)) {
              _tmpBannerImagePath = null;
            } else {
              _tmpBannerImagePath = _cursor.getString(_cursorIndexOfBannerImagePath);
            }
            final int _tmpDisplayOrder;
            // displayOrder is read with getInt, so it is taken as a 32-bit int.
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            final boolean _tmpIsVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            // Any nonzero stored value counts as visible: 1 gives true, 0 gives false, and 2 would
            // also give true.
            _tmpIsVisible = _tmp != 0;
            // The values are positional and must follow CategoryEntity's constructor parameter
            // order.
            _item = new CategoryEntity(_tmpId,_tmpName,_tmpNameKinyarwanda,_tmpDescription,_tmpIconName,_tmpColorHex,_tmpBannerImagePath,_tmpDisplayOrder,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing only the cursor frees it while leaving the statement open for the next call.
          _cursor.close();
        }
      }
      // Same mapping as kind 0, line for line; a change to the column set has to be made in all
      // three branches.
      case 1: {
        final Cursor _cursor= owner.database.query(query);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKinyarwanda = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKinyarwanda");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHex");
          final int _cursorIndexOfBannerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImagePath");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameKinyarwanda;
            if (_cursor.isNull(_cursorIndexOfNameKinyarwanda)) {
              _tmpNameKinyarwanda = null;
            } else {
              _tmpNameKinyarwanda = _cursor.getString(_cursorIndexOfNameKinyarwanda);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIconName;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            final String _tmpColorHex;
            if (_cursor.isNull(_cursorIndexOfColorHex)) {
              _tmpColorHex = null;
            } else {
              _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
            }
            final String _tmpBannerImagePath;
            if (_cursor.isNull(_cursorIndexOfBannerImagePath)) {
              _tmpBannerImagePath = null;
            } else {
              _tmpBannerImagePath = _cursor.getString(_cursorIndexOfBannerImagePath);
            }
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            final boolean _tmpIsVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp != 0;
            _item = new CategoryEntity(_tmpId,_tmpName,_tmpNameKinyarwanda,_tmpDescription,_tmpIconName,_tmpColorHex,_tmpBannerImagePath,_tmpDisplayOrder,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      default: {
        final Cursor _cursor= owner.database.query(query);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKinyarwanda = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKinyarwanda");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "colorHex");
          final int _cursorIndexOfBannerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImagePath");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final CategoryEntity _result;
          // moveToFirst() returns false on an empty result, giving null; when several rows match,
          // only the first is mapped and the rest are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameKinyarwanda;
            if (_cursor.isNull(_cursorIndexOfNameKinyarwanda)) {
              _tmpNameKinyarwanda = null;
            } else {
              _tmpNameKinyarwanda = _cursor.getString(_cursorIndexOfNameKinyarwanda);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpIconName;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            final String _tmpColorHex;
            if (_cursor.isNull(_cursorIndexOfColorHex)) {
              _tmpColorHex = null;
            } else {
              _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
            }
            final String _tmpBannerImagePath;
            if (_cursor.isNull(_cursorIndexOfBannerImagePath)) {
              _tmpBannerImagePath = null;
            } else {
              _tmpBannerImagePath = _cursor.getString(_cursorIndexOfBannerImagePath);
            }
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            final boolean _tmpIsVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp != 0;
            _result = new CategoryEntity(_tmpId,_tmpName,_tmpNameKinyarwanda,_tmpDescription,_tmpIconName,_tmpColorHex,_tmpBannerImagePath,_tmpDisplayOrder,_tmpIsVisible);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement it came from is released.
          _cursor.close();
          // After this release the instance's statement is done with its one lookup, so finalize
          // has nothing to release for this kind.
          query.release();
        }
      }
    }}

  // The list queries keep their statement for repeated runs and release it here.
  @Override
  public void finalize() throws Throwable {switch (kind) {
      // Kinds 0 and 1 keep their statement across calls, so it is released only when the object is
      // finalized.
      case 0: {
        query.release();
        break;
      }
      case 1: {
        query.release();
        break;
      }
      // The single-row kind already released its statement in call(), so only the superclass
      // finalizer runs here.
      default: {
        super.finalize();
        break;
      }
    }}
}

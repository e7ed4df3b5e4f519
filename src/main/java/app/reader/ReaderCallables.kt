/*
 * Each function passes its arguments unchanged and in the same order to the Java constructor with
 * the same simple name. It returns the new callable without calling it.
 */
package app.reader

import app.data.dao.BookmarkDaoImpl
import com.sytavia.rwanda.data.local.entity.BookmarkEntity

// Kotlin factories for the data layer's Java callables under the argument names the reader's
// coroutine bodies use (Kotlin allows named arguments only on Kotlin functions). Same order as the
// Java constructors: ProfileFieldUpdater binds value at index 1 and the row id at index 2.

internal fun ProfileFieldUpdater(dao: Any, value: Int, profileId: Long, fieldIndex: Int) =
    app.data.dao.ProfileFieldUpdater(dao, value, profileId, fieldIndex)

/**
 * operation is passed straight through; what each value does is decided inside
 * BookmarkWriteCallable.
 */
internal fun BookmarkWriteCallable(dao: BookmarkDaoImpl, record: BookmarkEntity, operation: Int) =
    app.data.dao.BookmarkWriteCallable(dao, record, operation)

/*
 * Finds, adds and removes a profile's bookmark on one page of a book; findBookmark returns null
 * when there is none.
 */
package dao

import com.sytavia.rwanda.data.local.entity.BookmarkEntity

/** Bookmarked pages. */
interface BookmarkDao {
    suspend fun findBookmark(profileId: Long, bookId: Long, pageNumber: Int): BookmarkEntity?
    suspend fun insert(bookmark: BookmarkEntity): Long
    suspend fun delete(bookmark: BookmarkEntity)
}

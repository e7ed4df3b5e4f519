/*
 * Toggles a bookmark for the view model's profile on one book page. When no bookmark is found, a
 * new BookmarkEntity is written with operation 0; otherwise the found one is written with
 * operation 1. mutableBookmarked is then set to match.
 */
package app.reader

import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.data.local.entity.BookmarkEntity
import com.sytavia.rwanda.presentation.reader.BookReaderViewModel
import app.data.dao.BookmarkWriteCallable
import app.data.dao.BookmarkDaoImpl as ActivityComponentBuilderImpl

class BookmarkToggler(
    val viewModel: BookReaderViewModel,
    val bookId: Long,
    val pageIndex: Int
) {

    suspend fun run() {
        val bookmarkedState = viewModel.mutableBookmarked
        val bookmarkDao = viewModel.bookmarkDao as ActivityComponentBuilderImpl
        val profileId = viewModel.profileId

        // The lookup runs outside the write transaction, so the check and the write are two
        // separate database steps.
        val existingBookmark = bookmarkDao.findBookmark(profileId, bookId, pageIndex)

        if (existingBookmark == null) {
            val newBookmark = BookmarkEntity(
                profileId = profileId,
                bookId = bookId,
                pageNumber = pageIndex
            )

            CoroutinesRoom.execute(
                bookmarkDao.database,
                true,
                BookmarkWriteCallable(
                    dao = bookmarkDao,
                    record = newBookmark,
                    operation = 0
                )
            )
            // The flag is set only after the write returns, so a failing write leaves it
            // unchanged.
            bookmarkedState.value = true
        } else {
            CoroutinesRoom.execute(
                bookmarkDao.database,
                true,
                BookmarkWriteCallable(
                    dao = bookmarkDao,
                    record = existingBookmark,
                    operation = 1
                )
            )
            bookmarkedState.value = false
        }
    }
}

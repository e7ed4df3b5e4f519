/*
 * Records one finished book for the selected profile. It adds one to a per-profile weekly counter
 * kept in shared preferences, then runs a database update through Room's coroutine executor.
 * Nothing is recorded when no profile is selected.
 */
package app.discover

import app.catalog.data.BookRepositoryImpl
import app.catalog.data.WeeklyProgressRepository as WeeklyProgressRepositoryImpl
import app.data.dao.TimestampUpdateCallable
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.discover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope

class BookReadRecorder(
    private val model: DiscoverViewModel,
    private val userId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModelRef = model
        val selectedProfileId = viewModelRef.preferences.getSelectedProfileId()
        // A value of -1 means no profile is selected, and then neither the counter nor the
        // database is touched.
        if (selectedProfileId == -1L) {
            return
        }
        val weeklyProgressRepo = viewModelRef.progressRepository as WeeklyProgressRepositoryImpl
        val sharedPreferences = weeklyProgressRepo.prefs.prefs
        // Each profile has its own key, so profile 7 uses weekly_books_read_7. A missing key reads
        // as 0, so the first book stores 1.
        val key = "weekly_books_read_" + selectedProfileId
        val current = sharedPreferences.getInt(key, 0)
        val updated = current + 1
        weeklyProgressRepo.prefs.prefs
            .edit()
            .putInt("weekly_books_read_" + selectedProfileId, updated)
            .apply()
        val bookRepoImpl = viewModelRef.bookRepository as BookRepositoryImpl
        val bookDao = bookRepoImpl.bookDao as app.data.room.BookDao
        val callable = TimestampUpdateCallable(0, userId, bookDao)
        // The true flag runs the callable inside a Room transaction, and the call suspends until
        // it finishes.
        CoroutinesRoom.execute(bookDao.database, true, callable)
    }
}

/*
 * Records a page change in the reader. It saves the page along with the whole minutes elapsed
 * since the session mark, then moves that mark forward. On the final page it marks the book
 * completed. When at least one minute has passed, recordProgress adds the minutes to the book and
 * to the selected profile, calls markPending, markSynced and the daily mission, then runs
 * emitLevelUp and awardBadges with the reloaded profile.
 */
package app.reader

import app.data.room.BookDao
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.reader.BookReaderViewModel
import app.data.dao.ProfileFieldUpdater
import app.data.dao.ScheduleDaoImpl
import progress.ReadingProgressWriter
import app.catalog.data.BookRepositoryImpl
import app.catalog.data.ReaderProfileRepository

class ReadingProgressUpdater(
    val viewModel: BookReaderViewModel,
    val bookId: Long,
    val pageIndex: Int
) {

    suspend fun run() {
        viewModel.updateCurrentPage(bookId, pageIndex)

        val elapsedMillis = System.currentTimeMillis() - viewModel.sessionStartMillis
        // Integer division floors: 150,000 ms gives 2 minutes, and the mark below then moves by
        // 120,000 ms, leaving 30,000 ms for the next call.
        val minutesRead = (elapsedMillis / 60_000L).toInt()

        if (minutesRead <= 0) {
            ReadingProgressWriter.saveProgress(
                viewModel.progressDao,
                viewModel.profileId,
                bookId,
                pageIndex,
                0
            )
        } else {
            ReadingProgressWriter.saveProgress(
                viewModel.progressDao,
                viewModel.profileId,
                bookId,
                pageIndex,
                minutesRead
            )
            recordProgress(minutesRead)
        }

        // Moved on by the minutes counted, so the next call counts the time since then; seconds
        // under a full minute carry over to the next page change.
        viewModel.sessionStartMillis += minutesRead * 60_000L

        val sessionCounter = viewModel.sessionCounter
        // pageIndex must equal sessionCounter minus one: with 10, only pageIndex 9 triggers; 0 or
        // less never does. The reward event is emitted on each such visit, even when
        // recordCompletion returns early.
        if (sessionCounter > 0 && pageIndex == sessionCounter - 1) {
            recordCompletion()
            viewModel.mutableRewardEvents.emit(NoReward.INSTANCE)
        }
    }

    // The first time a selected profile reaches a book's last page: the book counts as read once.
    private suspend fun recordCompletion() {
        val profileId = viewModel.profileId
        if (profileId == -1L) return
        // Goes on only when a progress row exists and isCompleted is false; a missing row yields
        // null, which is not false, so it returns.
        if (viewModel.progressDao.getProgressByProfileAndBook(profileId, bookId)?.isCompleted != false) return
        viewModel.progressDao.markCompleted(profileId, bookId, System.currentTimeMillis())
        val profileRepository = viewModel.profileRepository as ReaderProfileRepository
        profileRepository.dao.incrementBooksRead(profileId)
        viewModel.completeDailyMission("READ_BOOK", 1)
        // If the profile can't be reloaded, badges are skipped while the earlier updates stay.
        val updatedProfile = profileRepository.getById(profileId) ?: return
        BookReaderViewModel.awardBadges(viewModel, updatedProfile)
    }

    private suspend fun recordProgress(minutesRead: Int) {
        val bookRepository = viewModel.bookRepository as BookRepositoryImpl
        val bookDao = bookRepository.bookDao as BookDao

        // This book update runs before the profile check, so it happens even when the profile is
        // -1.
        CoroutinesRoom.execute(
            bookDao.database,
            true,
            ProfileFieldUpdater(
                dao = bookDao,
                value = minutesRead,
                profileId = bookId,
                fieldIndex = 3
            )
        )

        val profileId = viewModel.profileId
        if (profileId == -1L) {
            return
        }

        val profileRepository = viewModel.profileRepository as ReaderProfileRepository
        val previousProfile = profileRepository.getById(profileId)
        // Read before the updates so emitLevelUp can compare old and new; a missing profile counts
        // as level 1.
        val previousLevel = previousProfile?.readingLevel ?: 1

        val scheduleDao = profileRepository.dao as ScheduleDaoImpl
        CoroutinesRoom.execute(
            scheduleDao.database,
            true,
            ProfileFieldUpdater(
                dao = scheduleDao,
                value = minutesRead,
                profileId = profileId,
                fieldIndex = 0
            )
        )

        // For example, 3 minutes passes 15 to markPending and 3 to markSynced.
        profileRepository.markPending(profileId, minutesRead * 5)
        profileRepository.markSynced(profileId, minutesRead)
        viewModel.completeDailyMission("READ_MINUTES", minutesRead)

        val updatedProfile = profileRepository.getById(profileId) ?: return
        BookReaderViewModel.emitLevelUp(viewModel, previousLevel, updatedProfile)
        BookReaderViewModel.awardBadges(viewModel, updatedProfile)
    }
}

/*
 * Declares reads and writes of one profile's progress in one book, and a Flow of all the progress
 * of a profile.
 */
package dao

import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity
import kotlinx.coroutines.flow.Flow

/** Reading progress of a profile in a book. */
interface ReadingProgressDao {
    suspend fun getProgressByProfileAndBook(profileId: Long, bookId: Long): ReadingProgressEntity?
    fun getProgressForProfile(profileId: Long): Flow<List<ReadingProgressEntity>>
    suspend fun insertOrUpdate(progress: ReadingProgressEntity): Long
    /**
     * Takes the time of reading and the minutes to add together; updatePage calls it with the
     * current clock time and 0.
     */
    suspend fun updateProgress(profileId: Long, bookId: Long, page: Int, lastReadAt: Long, minutes: Int)
    suspend fun markCompleted(profileId: Long, bookId: Long, completedAt: Long)

    /** Saves the current page now, adding no reading time. */
    suspend fun updatePage(profileId: Long, bookId: Long, page: Int) = updateProgress(profileId, bookId, page, System.currentTimeMillis(), 0)
}

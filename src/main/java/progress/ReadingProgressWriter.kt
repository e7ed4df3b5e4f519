/*
 * Holds no state: the caller supplies the DAO, and the timestamp is System.currentTimeMillis at
 * the moment of the call, in epoch milliseconds.
 */
package progress

import dao.ReadingProgressDao

/**
 * The reader's page save as the decompiled ReadingProgressUpdater calls it, statically with the DAO
 * first: the page, now as the last read time, and the minutes added to the reading time.
 */
object ReadingProgressWriter {
    suspend fun saveProgress(dao: ReadingProgressDao, profileId: Long, bookId: Long, page: Int, minutes: Int) =
        dao.updateProgress(profileId, bookId, page, System.currentTimeMillis(), minutes)
}

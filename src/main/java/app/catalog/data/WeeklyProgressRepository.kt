/*
 * Exposes a profile's reading progress rows from the DAO, and a weekly goal status built from a
 * count kept in shared preferences.
 */
package app.catalog.data

import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity
import dao.ReadingProgressDao
import domain.WeeklyProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferencesManager
import repository.ProgressRepository

/**
 * Reading progress over the progress DAO. The week's book count is kept in preferences under
 * weekly_books_read_<profile id>; WEEKLY_GOAL books reach the goal.
 */
class WeeklyProgressRepository(@JvmField val dao: ReadingProgressDao, @JvmField val prefs: PreferencesManager) : ProgressRepository {
    override fun getProgressForProfile(profileId: Long): Flow<List<ReadingProgressEntity>> = dao.getProgressForProfile(profileId)

    /**
     * This is a cold flow: each collection reads the stored count once, emits a single value and
     * completes. Later changes to the preference are not seen until it is collected again, and a
     * missing key counts as 0.
     */
    override fun getWeeklyProgress(profileId: Long): Flow<WeeklyProgress> = flow {
        val read = prefs.prefs.getInt("weekly_books_read_$profileId", 0)
        // Example: a count of 5 gives a reached goal, while 4 does not.
        emit(WeeklyProgress(read, read >= WEEKLY_GOAL))
    }

    companion object {
        const val WEEKLY_GOAL = 5
    }
}

/*
 * Exposes a profile's reading progress as Flows, keyed by profile id: the raw progress entities
 * and a WeeklyProgress summary.
 */
package repository

import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity
import domain.WeeklyProgress
import kotlinx.coroutines.flow.Flow

/** Reading progress of a profile. */
interface ProgressRepository {
    fun getProgressForProfile(profileId: Long): Flow<List<ReadingProgressEntity>>
    fun getWeeklyProgress(profileId: Long): Flow<WeeklyProgress>
}

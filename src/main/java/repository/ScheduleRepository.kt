/*
 * Reads a profile's timetable entries as a Flow of domain ReadingSchedule values. Writes take the
 * ReadingScheduleEntity, and an entry's enabled flag is switched by its id.
 */
package repository

import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.domain.model.ReadingSchedule
import kotlinx.coroutines.flow.Flow

/** A profile's reading timetable. */
interface ScheduleRepository {
    fun getScheduleByDate(profileId: Long): Flow<List<ReadingSchedule>>
    suspend fun insertSchedule(schedule: ReadingScheduleEntity): Long
    suspend fun setScheduleEnabled(id: Long, enabled: Boolean)
}

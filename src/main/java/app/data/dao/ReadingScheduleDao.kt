/*
 * Declares timetable slot access for a profile: an observed list, insert, delete and an on/off
 * switch per slot id.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import kotlinx.coroutines.flow.Flow

/** A profile's reading timetable slots. */
interface ReadingScheduleDao {
    fun getSchedules(profileId: Long): Flow<List<ReadingScheduleEntity>>
    suspend fun insert(schedule: ReadingScheduleEntity): Long
    suspend fun delete(schedule: ReadingScheduleEntity)
    suspend fun setEnabled(id: Long, enabled: Boolean)
}

/*
 * Serves a profile's reading timetable as domain objects by mapping the schedule DAO's entity
 * rows. Inserts and enable toggles go straight to the same DAO.
 */
package app.catalog.data

import app.data.dao.ReadingScheduleDao
import app.data.dao.ReadingScheduleDaoImpl
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.domain.model.ReadingSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ScheduleRepository

/** A profile's reading timetable over the schedule DAO (the timetable's helpers run their queries on [dao]). */
class SyncStatusRepository(scheduleDao: ReadingScheduleDao) : ScheduleRepository {
    /**
     * The constructor casts to the Room implementation, so passing any other ReadingScheduleDao
     * throws ClassCastException.
     */
    @JvmField val dao: ReadingScheduleDaoImpl = scheduleDao as ReadingScheduleDaoImpl

    /**
     * Returns all of the profile's slots, not just one date's. The list is re-mapped on every
     * emission, so each table change yields a new list.
     */
    override fun getScheduleByDate(profileId: Long): Flow<List<ReadingSchedule>> = dao.getSchedules(profileId).map { rows ->
        rows.map { ReadingSchedule(it.id, it.profileId, it.dayOfWeek, it.startHour, it.startMinute, it.durationMinutes, it.isEnabled, it.label) }
    }

    override suspend fun insertSchedule(schedule: ReadingScheduleEntity): Long = dao.insert(schedule)

    override suspend fun setScheduleEnabled(id: Long, enabled: Boolean) = dao.setEnabled(id, enabled)
}

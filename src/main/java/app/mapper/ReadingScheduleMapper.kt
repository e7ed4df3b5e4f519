/*
 * Converts a domain timetable slot into the entity that the database layer stores.
 */
package app.mapper

import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.domain.model.ReadingSchedule

/** A timetable slot to its database row; the fields match one to one. */
object ReadingScheduleMapper {
    /**
     * The arguments are positional, so their order must follow the entity constructor; swapping
     * two parameters of the same type there would still compile and would misplace values.
     */
    fun toEntity(schedule: ReadingSchedule): ReadingScheduleEntity = ReadingScheduleEntity(schedule.id, schedule.profileId,
        schedule.dayOfWeek, schedule.startHour, schedule.startMinute, schedule.durationMinutes, schedule.isEnabled, schedule.label)
}

/*
 * Describes one profile's recurring reading slot: weekday, start hour and minute, duration, an
 * enabled flag and a label.
 */
package com.sytavia.rwanda.data.local.entity

data class ReadingScheduleEntity(
    val id: Long = 0,
    val profileId: Long,
    val dayOfWeek: Int,
    val startHour: Int,
    val startMinute: Int,
    val durationMinutes: Int,
    val isEnabled: Boolean = true,
    val label: String = ""
)

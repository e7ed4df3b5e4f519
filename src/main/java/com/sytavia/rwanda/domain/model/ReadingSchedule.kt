/*
 * A reading slot keeps a start time and a length in minutes, and its two labels turn these into
 * clock times on a 24-hour day.
 */
package com.sytavia.rwanda.domain.model

/** One reading slot of a profile's weekly timetable; dayOfWeek follows the timetable's day chips. */
data class ReadingSchedule(
    val id: Long = 0,
    val profileId: Long,
    val dayOfWeek: Int,
    val startHour: Int,
    val startMinute: Int,
    val durationMinutes: Int,
    val isEnabled: Boolean = true,
    val label: String = ""
) {
    /** Start time as HH:MM, e.g. 07:05. */
    val timeLabel: String get() = clock(startHour * 60 + startMinute)

    /** End time as HH:MM, wrapping past midnight. */
    val endTimeLabel: String get() = clock(startHour * 60 + startMinute + durationMinutes)

    private fun clock(minutes: Int): String {
        // Wraps to a 24-hour day. For example, 23:30 plus 45 minutes is 1410 + 45 = 1455, and 1455
        // % 1440 = 15, which is shown as 00:15.
        val m = minutes % (24 * 60)
        return "%02d:%02d".format(m / 60, m % 60)
    }
}

/*
 * Flips a schedule's enabled flag, storing the negation of the value held by the passed model.
 */
package app.timetable

import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel

object ToggleSchedule {
    suspend operator fun invoke(viewModel: TimetableViewModel, schedule: ReadingSchedule) {
        viewModel.scheduleRepository.setScheduleEnabled(schedule.id, !schedule.isEnabled)
    }
}

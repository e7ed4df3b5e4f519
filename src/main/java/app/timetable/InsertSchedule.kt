/*
 * Converts a reading schedule model to its storage entity with the mapper, then inserts that
 * entity through the view model's schedule repository.
 */
package app.timetable

import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel
import app.mapper.ReadingScheduleMapper

object InsertSchedule {
    suspend operator fun invoke(viewModel: TimetableViewModel, schedule: ReadingSchedule) {
        viewModel.scheduleRepository.insertSchedule(
            ReadingScheduleMapper.toEntity(schedule)
        )
    }
}
